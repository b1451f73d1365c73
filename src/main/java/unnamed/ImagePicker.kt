/*
 * Runs work that needs runtime permissions. It builds the permission list for scanning or for
 * picking images, and calls back at once when everything is already granted. Otherwise it adds a
 * headless PermissionFragment that drives a SystemPermissionRequester and runs the callback only
 * after the user grants every permission.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.permission.base.IPermission

/** Runs an action that needs permissions, asking the user for those not granted yet. */
object ImagePicker {
    @JvmStatic
    fun getScanPermissions(): ArrayList<IPermission> = arrayListOf(SystemPermission(Manifest.permission.CAMERA))

    /**
     * Android 13 and later grant gallery access through READ_MEDIA_IMAGES; older versions use
     * READ_EXTERNAL_STORAGE.
     */
    @JvmStatic
    fun getPickPermissions(): ArrayList<IPermission> = arrayListOf(
        SystemPermission(
            if (SdkUtils.isAtLeastAndroid13()) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
    )

    /** Runs [callback] at once when [permissions] are granted, else after the user grants them. */
    @JvmStatic
    fun request(activity: FragmentActivity, requestCode: Int, permissions: ArrayList<IPermission>, callback: () -> Unit) {
        // all is true for an empty list, so an empty permission list runs the callback directly.
        // The callback runs synchronously here, on the caller's thread, and no fragment is added.
        if (permissions.all {
                ContextCompat.checkSelfPermission(activity, it.permissionName) == PackageManager.PERMISSION_GRANTED
            }) {
            callback()
            return
        }
        // The request code and permissions go into arguments, which survive recreation. The
        // requester and callback are plain fields that do not survive, which is why a restored
        // fragment removes itself.
        val fragment = PermissionFragment<SystemPermissionRequester, () -> Unit>()
        fragment.arguments = Bundle().apply {
            putInt(BasePermissionRequester.REQUEST_CODE, requestCode)
            putParcelableArrayList(BasePermissionRequester.REQUEST_PERMISSIONS, permissions)
        }
        // The fragment is both host and callback, so the requester reports back to the same
        // fragment that holds it.
        fragment.requester = SystemPermissionRequester(fragment).apply {
            setRequestable(true)
            setCallback(fragment)
        }
        fragment.onGranted = callback
        // Added without a container or tag, the fragment has no view. commitAllowingStateLoss
        // avoids an exception when the activity's state is already saved.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
    }
}
