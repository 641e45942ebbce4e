/*
 * Reports permissions that need no runtime request: every permission below API 23, and
 * POST_NOTIFICATIONS below API 33.
 */
package ic.android.ui.activity.impl.permissions

fun isPermissionAlwaysGranted(permission: String): Boolean =
  if (android.os.Build.VERSION.SDK_INT < 23) true
  else if (android.os.Build.VERSION.SDK_INT < 33 && permission == "android.permission.POST_NOTIFICATIONS") true
  else false
