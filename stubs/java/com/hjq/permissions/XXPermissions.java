// Stand-in for com.hjq.permissions.XXPermissions (not served by Maven Central). No permission dialog
// can be shown here: it reports the app's real grant state.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) denied.add(p);
        }
        // onDenied always gets doNotAskAgain false, unlike XXPermissions, which passes true for a
        // permanent denial.
        if (denied.isEmpty()) callback.onGranted(permissions, true);
        else callback.onDenied(denied, false);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        // Before Android 13 the media permissions do not exist: the storage permission grants media.
        if (permission.startsWith("android.permission.READ_MEDIA_") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permission = "android.permission.READ_EXTERNAL_STORAGE";
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) return true;
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // A vendor permission that the system does not define restricts nothing: it counts as granted.
        if (Permission.GET_INSTALLED_APPS.equals(permission)) {
            try {
                context.getPackageManager().getPermissionInfo(permission, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return true;
            }
        }
        return false;
    }
}
