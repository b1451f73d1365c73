/*
 * Stores the time of each view's last accepted click as a tag under tag_last_click, and runs the
 * callback only when at least INTERVAL ms have passed. elapsedRealtime is not affected by changes
 * to the wall clock. Example: clicks at 1000, 1300 and 1600 ms run the first and the third.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import com.evravio.expressage.kdcxbst.R

/** Click listeners that ignore a second click on the same view within [INTERVAL] ms. */
object ClickHelper {
    private const val INTERVAL = 500L

    fun interface OnClickCallback {
        fun onClick()
    }

    @JvmStatic
    fun setOnClick(view: View, callback: OnClickCallback) {
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = view.getTag(R.id.tag_last_click) as Long?
            if (last == null || now - last >= INTERVAL) {
                view.setTag(R.id.tag_last_click, now)
                callback.onClick()
            }
        }
    }
}
