/*
 * Clears every key in the SharedPreferences file named by ExpressRepository.PREFS_NAME; apply
 * writes the change asynchronously.
 */
package com.evravio.expressage.kdcxbst.util

import android.content.Context
import com.blankj.utilcode.util.Utils
import unnamed.ExpressRepository

/** Removes what the app keeps for the user: the saved query results. */
object UserManager {
    fun clearUserData() {
        Utils.getApp().getSharedPreferences(ExpressRepository.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
