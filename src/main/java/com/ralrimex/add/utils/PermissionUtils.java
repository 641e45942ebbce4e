package com.ralrimex.add.utils;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/**
 * Tells a permission the user refused with "never ask again" from one not asked yet: in both cases
 * the system offers no rationale, so a refusal is remembered.
 */
public class PermissionUtils {

    private static final String FILE_NAME = "permissionPrefs";

    /**
     * True when the permission was refused before and the system no longer offers a rationale, so
     * a new request would not show its dialog.
     */
    public static boolean neverAskAgainSelected(Activity activity, String permission) {
        boolean refusedBefore = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(permission, false);
        return refusedBefore && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Remembers that the user refused the permission.
     */
    public static void setShouldShowStatus(Activity activity, String permission) {
        activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(permission, true).apply();
    }
}
