// Stand-in for com.hjq.permissions.permission.base.IPermission of the XXPermissions library
// (not served by any registry).
package com.hjq.permissions.permission.base;

import android.os.Parcelable;

/**
 * Declares far fewer methods than the library's interface.
 */
public interface IPermission extends Parcelable {
    String getPermissionName();
}
