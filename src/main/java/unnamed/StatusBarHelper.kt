/*
 * Moves a top bar's content below the status bar.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.BarUtils

object StatusBarHelper {
    /** Pads a top bar by the status bar's height, so its content sits below the bar. */
    @JvmStatic
    fun adjustTopBar(activity: Activity, view: View) {
        val height = BarUtils.getStatusBarHeight()
        // The height is added to the existing padding, so calling twice on one view adds it twice.
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
