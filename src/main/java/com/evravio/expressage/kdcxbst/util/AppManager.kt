/*
 * Process-wide list of open screens, filled and emptied by BaseActivity's onCreate and onDestroy;
 * exitApp finishes them all.
 */
package com.evravio.expressage.kdcxbst.util

import android.app.Activity

/** Keeps every open screen of the app, so that exitApp can close them all. */
class AppManager private constructor() {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun exitApp() {
        // Loops over a copy, so the list can change while the loop runs without breaking it.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
