/*
 * Small helpers for the permission flow and the screens. They provide a fixed wait before a
 * request gives up, main-thread delayed tasks grouped by a token, an activity liveness check,
 * closing of dialog fragments, and an Android 13 check.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.permission.base.IPermission

object PermissionSettings {
    /**
     * The same 3000 ms is returned whatever the activity or permissions.
     */
    private const val DELAY_MILLIS = 3000L

    /** How long a request may wait, its screen in front, for the system to ask the user. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getDelayMillis(activity: Activity, permissions: List<IPermission>): Long = DELAY_MILLIS
}

/** Delayed tasks on the main thread, removed together by the token they were posted with. */
object LockUtils {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(runnable: Runnable, token: Any, delayMillis: Long) {
        // Based on uptimeMillis, so time the device spends asleep does not count towards the
        // delay.
        handler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(token: Any) {
        // Removes every runnable and message posted with this token and leaves others in place.
        handler.removeCallbacksAndMessages(token)
    }
}

object FragmentUtils {
    /**
     * True for a missing activity, or for one that is finishing or destroyed.
     */
    @JvmStatic
    fun isActivityUnavailable(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
}

object DialogUtils {
    /** Closes the dialogs the activity shows as fragments. */
    @JvmStatic
    fun dismiss(activity: Activity) {
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.forEach { it.dismissAllowingStateLoss() }
    }
}

object SdkUtils {
    /**
     * TIRAMISU is API level 33.
     */
    @JvmStatic
    fun isAtLeastAndroid13(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
