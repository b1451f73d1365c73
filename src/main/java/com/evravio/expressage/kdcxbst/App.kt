/*
 * Registers this Application with Utils so that Utils.getApp works, as UserManager needs.
 */
package com.evravio.expressage.kdcxbst

import android.app.Application
import com.blankj.utilcode.util.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
