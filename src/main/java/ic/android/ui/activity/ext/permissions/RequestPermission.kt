/*
 * Asks the system for permissions, or calls onPermissionGranted straight away when nothing needs
 * asking.
 */
package ic.android.ui.activity.ext.permissions

import android.app.Activity
import ic.android.ui.activity.AbstractActivity
import ic.android.ui.activity.impl.permissions.isPermissionAlwaysGranted

internal const val PERMISSION_REQUEST_CODE = 4096

fun Activity.requestPermission(
  vararg permissions: String
) {
  // Both immediate branches cast the receiver to AbstractActivity, so they require one.
  if (android.os.Build.VERSION.SDK_INT < 23) {
    (this as AbstractActivity).onPermissionGranted()
  } else if (permissions.all { isPermissionGranted(it) }) {
    (this as AbstractActivity).onPermissionGranted()
  } else {
    // Always-granted permissions are dropped from the request, whose answer comes back under
    // PERMISSION_REQUEST_CODE.
    requestPermissions(
        permissions
            .filter { !isPermissionAlwaysGranted(it) }
            .toTypedArray(),
        PERMISSION_REQUEST_CODE)
  }
}
