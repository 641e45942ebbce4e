/*
 * Decides whether permissions count as denied; the vararg form reports true as soon as any one is.
 */
package ic.android.ui.activity.ext.permissions

import android.app.Activity
import ic.android.ui.activity.impl.permissions.isPermissionAlwaysGranted

fun Activity.isPermissionDenied(
  permission: String
): Boolean {
  // Below API 23 nothing counts as denied; from 23 on, denial means the system says a rationale
  // should be shown.
  return (android.os.Build.VERSION.SDK_INT >= 23) &&
      !isPermissionAlwaysGranted(permission) &&
      shouldShowRequestPermissionRationale(permission)
}

fun Activity.isPermissionDenied(
  vararg permissions: String
): Boolean {
  return permissions.any { isPermissionDenied(it) }
}
