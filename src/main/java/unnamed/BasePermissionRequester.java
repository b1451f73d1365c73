/*
 * Runs one permission request through a PermissionFragment host. The request code and the
 * permission list are read from the fragment's arguments. startRequest checks its flags and inputs
 * before handing off to the subclass's doRequest, and postRequest schedules onTimeout after a
 * delay. Delayed tasks are posted through LockUtils tagged with the lock object, so unlock and
 * release cancel them as a group. The callback is set to null as it is notified on timeout or
 * release, so it hears at most one of those events.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public abstract class BasePermissionRequester implements PermissionRequester {

    /**
     * Argument keys under which the fragment's Bundle carries the permission list and the request
     * code; getPermissions and getRequestCode read them back.
     */
    public static final String REQUEST_PERMISSIONS = "request_permissions";
    public static final String REQUEST_CODE = "request_code";
    /**
     * 权限宿主
     */
    @NonNull
    public final PermissionFragment<?,?> fragment;
    /**
     * 延迟任务的标记
     */
    @NonNull
    public final Object lock = new Object();
    /**
     * 权限回调
     */
    @Nullable
    public PermissionCallback callback;
    /**
     * 是否已经请求
     */
    public boolean requested;
    /**
     * 是否可以请求
     */
    public boolean requestable;
    /**
     * 是否已经完成
     */
    public boolean finished;

    public BasePermissionRequester(@NonNull PermissionFragment<?,?> fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public Activity getActivity() {
        return fragment.getActivity();
    }


    /**
     * Cancels the delayed tasks tagged with lock before anything else, then calls onReleased once
     * and drops the callback.
     */
    @Override
    public void release() {
        unlock();

        final PermissionCallback callback = getCallback();
        if (callback != null) {
            callback.onReleased();
            setCallback(null);
        }

        // A finished request has already detached its fragment; otherwise, if the activity is
        // still usable, it is passed to DialogUtils.dismiss.
        if (finished) return;

        // 指定的页面无效
        Activity activity = getActivity();
        if (FragmentUtils.isActivityUnavailable(activity)) return;

        DialogUtils.dismiss(activity);
    }

    /**
     * The delay comes from PermissionSettings, computed from the activity and the permission list;
     * nothing is posted while the activity is unavailable.
     */
    public void postRequest() {
        Activity activity = getActivity();
        if (FragmentUtils.isActivityUnavailable(activity)) return;

        List<IPermission> permissions = getPermissions();
        postDelayed(this::onTimeout, PermissionSettings.getDelayMillis(activity, permissions));
    }

    public abstract void doRequest(
            @NonNull Activity activity,
            @NonNull List<IPermission> permissions,
            @IntRange(from = 1L, to = 65535L) int requestCode);

    public void finish() {
        finished = true;
        fragment.detach();
    }

    public PermissionHost getHost() {
        return fragment;
    }

    public boolean isInvalid() {
        return !fragment.isAdded() || fragment.isRemoving();
    }

    @Override
    public void startRequest() {
        // setRequestable(true) must come before this call; otherwise the host fragment is detached
        // and no request is made.
        if (!requestable) {
            fragment.detach();
            return;
        }

        if (requested) {
            return;
        }
        // The flag is set before the checks below, so a second call returns at once even if this
        // one stopped at one of those checks.
        requested = true;

        Activity activity = getActivity();
        if (FragmentUtils.isActivityUnavailable(activity)) return;

        // 权限请求码不能为 0
        int requestCode = getRequestCode();
        // A missing Bundle or key makes getRequestCode return 0, which stops the request here;
        // valid codes run from 1 to 65535.
        if (requestCode <= 0) return;

        List<IPermission> permissions = getPermissions();
        if (permissions == null || permissions.isEmpty()) return;
        doRequest(activity, permissions, requestCode);
        PermissionCallback callback = getCallback();
        if (callback == null) return;

        callback.onRequestStarted();
    }

    public int getRequestCode() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) return 0;
        return arguments.getInt(REQUEST_CODE);
    }

    public void unlock() {
        LockUtils.removeCallbacks(lock);
    }

    @Nullable
    public List<IPermission> getPermissions() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) return null;

        List<IPermission> permissions;
        // Android 13 and above use the typed getParcelableArrayList overload, older versions the
        // untyped one; null is returned when the fragment has no arguments.
        if (SdkUtils.isAtLeastAndroid13()) {
            permissions = arguments.getParcelableArrayList(REQUEST_PERMISSIONS, IPermission.class);
        } else {
            permissions = arguments.getParcelableArrayList(REQUEST_PERMISSIONS);
        }
        return permissions;
    }

    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        LockUtils.postDelayed(runnable, lock, delayMillis);
    }

    @Nullable
    public PermissionCallback getCallback() {
        return callback;
    }

    /**
     * 超时回调
     */
    public void onTimeout() {
        if (isInvalid()) return;

        // 指定的页面无效
        Activity activity = getActivity();
        if (FragmentUtils.isActivityUnavailable(activity)) return;

        PermissionCallback callback = getCallback();
        // The callback is set to null before onRequestTimeout runs, so a later release does not
        // also call onReleased on it.
        setCallback(null);
        if (callback != null) {
            callback.onRequestTimeout();
        }

        finish();
    }

    public void setRequestable(boolean requestable) {
        this.requestable = requestable;
    }

    public void setCallback(@Nullable PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Any exception from the fragment's requestPermissions is printed and not rethrown.
     */
    public void requestPermissions(@NonNull String[] permissions, @IntRange(from = 1L, to = 65535L) int requestCode) {
        try {
            fragment.requestPermissions(permissions, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
