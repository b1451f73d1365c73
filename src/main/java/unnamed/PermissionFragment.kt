/*
 * Runtime permission plumbing around a headless fragment. ImagePicker creates a PermissionFragment
 * with a requester. onCreate starts the request, the requester reports back through
 * PermissionCallback, and onRequestPermissionsResult ends it with onGranted or a toast. onPause
 * unlocks the requester and onDestroy releases it, which clears the stored callback.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.evravio.expressage.kdcxbst.R
import com.hjq.permissions.permission.base.IPermission

/**
 * release frees what a request holds; startRequest begins it.
 */
interface PermissionRequester {
    fun release()

    fun startRequest()
}

/** Marks what hosts a permission request. */
interface PermissionHost

/**
 * How a requester reports to its host: the request started, the request timed out, or it was
 * released.
 */
interface PermissionCallback {
    fun onRequestStarted()

    fun onRequestTimeout()

    fun onReleased()
}

/** A permission of the system, known by its manifest name. */
class SystemPermission(private val name: String) : IPermission {
    override fun getPermissionName(): String = name

    override fun describeContents(): Int = 0

    /**
     * Only the name is written, and CREATOR reads it back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<SystemPermission> {
        /**
         * The !! throws if the parcel holds a null name.
         */
        override fun createFromParcel(source: Parcel) = SystemPermission(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SystemPermission>(size)
    }
}

/** Asks the system for the permissions through the host fragment. */
class SystemPermissionRequester(fragment: PermissionFragment<*, *>) : BasePermissionRequester(fragment) {
    override fun doRequest(activity: Activity, permissions: List<IPermission>, requestCode: Int) {
        // Only manifest names and the request code go to the system, so the result arrives with
        // that code.
        requestPermissions(permissions.map { it.permissionName }.toTypedArray(), requestCode)
    }
}

/**
 * Invisible fragment that hosts one request of [requester]: it starts the request when created,
 * runs [onGranted] when the user grants every permission and tells the user of a refusal or a
 * timeout. It is also the requester's callback.
 */
class PermissionFragment<T : BasePermissionRequester, G : () -> Unit> : Fragment(), PermissionHost, PermissionCallback {
    /** Null in a fragment the system restored; such a fragment only removes itself. */
    var requester: T? = null
    var onGranted: G? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment has no requester and would wait forever, so it removes itself.
        requester?.startRequest() ?: detach()
    }

    /** While the screen stays in front the system has not asked the user yet; the timeout gives up on such a request. */
    override fun onRequestStarted() {
        requester?.postRequest()
    }

    override fun onRequestTimeout() {
        ToastUtils.showShort(R.string.permission_denied)
    }

    override fun onReleased() {
        // Dropping the callback means a later result cannot run work that may refer to a closed
        // screen.
        onGranted = null
    }

    override fun onPause() {
        super.onPause()
        // Called whenever the fragment pauses, which includes the system permission dialog coming
        // to the front.
        requester?.unlock()
    }

    override fun onDestroy() {
        super.onDestroy()
        requester?.release()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        requester?.finish()
        // An empty result means the request was interrupted. It is checked first because all is
        // true for an empty array, and it is treated as a refusal.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onGranted?.invoke()
        } else {
            ToastUtils.showShort(R.string.permission_denied)
        }
    }

    fun detach() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
