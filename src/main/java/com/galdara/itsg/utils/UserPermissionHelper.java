/*
 * Keeps the current user's permissions as one string and answers checks by substring search. Each
 * change is saved under "app_list" through SPUtils. For each registered listener, setPermissions
 * compares whether its permission was present before and after the change, and posts a main-thread
 * callback only when that differs. Listeners are held through weak references, and entries whose
 * listener has been collected are pruned during setPermissions. Every change to shared state is
 * synchronized on the class.
 */
package com.galdara.itsg.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 用户权限信息管理类
 */
public final class UserPermissionHelper{

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty and never becomes null, because setPermissions maps null to "".
     */
    private static volatile String permissions = "";
    private static volatile List<PermissionBean> listeners = new ArrayList<>();

    private static synchronized String getPermissions() {
        return permissions;
    }

    public static boolean hasPermission(String permission) {
        // A substring search, so it is true whenever the text occurs anywhere in the stored
        // string, and always true for "".
        return getPermissions().contains(permission);
    }

    public static synchronized void setPermissions(String newPermissions) {
        // && binds tighter than ||, so this returns when both values are null or empty (say "" and
        // null) or when the strings are equal.
        if (TextUtils.isEmpty(permissions) && TextUtils.isEmpty(newPermissions)
                || permissions.equals(newPermissions)) {
            return;
        }

        String oldPermissions = permissions;
        permissions = newPermissions == null ? "" : newPermissions;

        SPUtils.getDefault().putString("app_list", permissions);

        // 通知权限状态发生变化的监听者，并移除已被回收的监听者
        for (int i = listeners.size() - 1; i >= 0; i--) {
            PermissionBean permissionBean = listeners.get(i);
            boolean newP = permissions.contains(permissionBean.permission);
            boolean oldP = oldPermissions.contains(permissionBean.permission);
            final OnPermissionChangeListener onPermissionChangeListener =
                    permissionBean.listenerRef.get();
            if (onPermissionChangeListener != null) {
                if (newP != oldP) {
                    // The callback is posted, so it runs later on the main thread after this lock
                    // is released, even when setPermissions is already on the main thread.
                    mainHandler.post(() -> notifyListener(onPermissionChangeListener, permissionBean.permission, newP));
                }
            } else {
                listeners.remove(i);
            }
        }
    }

    // 主线程中回调
    @MainThread
    private static void notifyListener(final OnPermissionChangeListener onPermissionChangeListener,
                                       final String permission, final boolean has) {
        onPermissionChangeListener.onPermissionChanged(permission, has);
    }

    public static synchronized void addListener(final OnPermissionChangeListener onPermissionChangeListener, String permission) {
        // Only a weak reference is stored, so a listener referenced nowhere else can be collected
        // and never called; adding the same listener twice creates two entries.
        listeners.add(new PermissionBean(permission,
                new WeakReference<>(onPermissionChangeListener)));
    }

    public static synchronized void removeListener(final OnPermissionChangeListener onPermissionChangeListener) {
        // 只删除一个匹配的监听者
        for (int i = listeners.size() - 1; i >= 0; i--) {
            PermissionBean permissionBean = listeners.get(i);
            final OnPermissionChangeListener listener = permissionBean.listenerRef.get();
            if (listener == onPermissionChangeListener) {
                listeners.remove(i);
                break;
            }
        }
    }

    private static class PermissionBean {
        String permission;
        WeakReference<OnPermissionChangeListener> listenerRef;

        public PermissionBean(String permission,
                              WeakReference<OnPermissionChangeListener> weakReference) {
            this.permission = permission;
            this.listenerRef = weakReference;
        }
    }

    public interface OnPermissionChangeListener {
        public void onPermissionChanged(String permission, boolean has);
    }

    public static final class Permissions {
    }

}
