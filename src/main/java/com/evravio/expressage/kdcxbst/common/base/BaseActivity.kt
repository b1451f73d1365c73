/*
 * Base screen that fixes the start-up order for subclasses. onCreate registers the activity with
 * AppManager, sets the layout from getLayoutId, and then calls initView and initData in that
 * order, so both can look up views. onDestroy clears any view cache and unregisters the activity,
 * so AppManager.exitApp never finishes a screen that is already destroyed.
 */
package com.evravio.expressage.kdcxbst.common.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evravio.expressage.kdcxbst.util.AppManager

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(getLayoutId())
        initView()
        initData()
    }

    /** Draws the screen under a transparent status bar with dark icons; top bars pad themselves. */
    fun initStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * By default this runs findViewById on every call; a subclass may cache views here and empty
     * the cache in clearViewCache.
     */
    open fun findViewCacheById(id: Int): View? = findViewById(id)

    open fun clearViewCache() {}

    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
        AppManager.getInstance().removeActivity(this)
    }
}
