// Stand-in for XAOP (com.xuexiang.xaop): PermissionUtils, asks the platform for runtime permissions through the
// top activity's result registry and reports granted and denied ones to the FullCallback.
package com.xuexiang.xaop.util;

import android.Manifest;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.xuexiang.xutil.XUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike XAOP's PermissionUtils, this stub requests every listed permission without first dropping
 * those already granted or not declared in the manifest. It maps only the location, camera and
 * storage groups; any other group name is requested as if it were a single permission.
 */
public final class PermissionUtils {

    private static int sRequests;

    private final Set<String> permissions = new LinkedHashSet<>();
    private FullCallback callback;

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            this.permissions.addAll(expand(permission));
        }
    }

    /** Permission groups ("android.permission-group.X") stand for the permissions the app uses from them. */
    private static List<String> expand(String permission) {
        switch (permission) {
            case "android.permission-group.LOCATION":
                return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            case "android.permission-group.CAMERA":
                return Arrays.asList(Manifest.permission.CAMERA);
            case "android.permission-group.STORAGE":
                // From Android 13 these are no longer granted; the app's own files and the pickers need none.
                return Build.VERSION.SDK_INT >= 33 ? new ArrayList<>()
                        : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            default:
                return Arrays.asList(permission);
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        ComponentActivity activity = (ComponentActivity) XUtil.getTopActivity();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("xaop_permission_" + sRequests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> deniedForever = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        if (Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                deniedForever.add(permission);
                            }
                        }
                    }
                    if (denied.isEmpty()) {
                        callback.onGranted(granted);
                    } else {
                        callback.onDenied(deniedForever, denied);
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    public interface FullCallback {

        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
