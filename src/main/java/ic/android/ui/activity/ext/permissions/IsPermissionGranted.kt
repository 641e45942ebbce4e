/*
 * Decides whether permissions are granted, singly or as a group where every entry must pass, so an
 * empty group counts as granted.
 */
package ic.android.ui.activity.ext.permissions

import android.app.Activity
import android.content.pm.PackageManager
import ic.android.ui.activity.impl.permissions.isPermissionAlwaysGranted

fun Activity.isPermissionGranted(
  permission: String
): Boolean {
  // Below API 23 every permission counts as granted; otherwise the always-granted check
  // short-circuits before checkSelfPermission is asked.
  return (android.os.Build.VERSION.SDK_INT < 23) ||
      isPermissionAlwaysGranted(permission) ||
      checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

fun Activity.isPermissionGranted(
  vararg permissions: String
): Boolean {
  return permissions.all { isPermissionGranted(it) }
}

fun Activity.isPermissionGranted(
  permissions: Iterable<String>
): Boolean {
  return permissions.all { isPermissionGranted(it) }
}
