/*
 * Subclasses supply the denial handling, while the success path goes to the interface passed at
 * construction. onGranted calls that interface with no null check, so it must not be null.
 */
package com.galdara.itsg.listener;

import android.app.Activity;

import com.xuexiang.xaop.util.PermissionUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Hands a permission request's answer on: all granted goes to the SimplePermissionsCallback, any denial to
 * onPermissionsDenied.
 */
public abstract class PermissionsCallback implements PermissionUtils.FullCallback {

    /**
     * Set once in the constructor and never replaced.
     */
    private final SimplePermissionsCallback simplePermissionsCallback;

    public PermissionsCallback(Activity activity, SimplePermissionsCallback simplePermissionsCallback) {
        this.simplePermissionsCallback = simplePermissionsCallback;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        // The granted list is dropped; onAllowed takes no arguments.
        simplePermissionsCallback.onAllowed();
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        onPermissionsDenied(permissionsDeniedForever, permissionsDenied);
    }

    /**
     * Gets the two lists in the order FullCallback gave them, forever-denied first, then plain
     * denials; either may be null.
     */
    public abstract void onPermissionsDenied(@Nullable List<String> denyForeverPermissions, @Nullable List<String> denyPermissions);

    /**
     * A single method, so a lambda can be passed.
     */
    public interface SimplePermissionsCallback {
        void onAllowed();
    }
}
