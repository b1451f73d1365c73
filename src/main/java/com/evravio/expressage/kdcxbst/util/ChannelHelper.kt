/*
 * Reads the CHANNEL string from the application's manifest meta-data. With no meta-data, or no
 * string under that key, the result is an empty string.
 */
package com.evravio.expressage.kdcxbst.util

import android.content.Context
import android.content.pm.PackageManager

/** The distribution channel named by the manifest's CHANNEL meta-data. */
object ChannelHelper {
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("CHANNEL") ?: ""
    }
}
