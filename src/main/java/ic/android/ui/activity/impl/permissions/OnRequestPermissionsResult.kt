package ic.android.ui.activity.impl.permissions

import android.content.pm.PackageManager
import ic.android.ui.activity.ext.permissions.PERMISSION_REQUEST_CODE
import ic.android.ui.activity.impl.ActivityImpl

/**
 * Answers a requestPermission dialog: granted only when every asked permission was granted; a
 * dismissed dialog (no results) counts as denied.
 */
internal fun ActivityImpl.onRequestPermissionsResult (
	requestCode: Int, permissions: Array<out String>, grantResults: IntArray
) {
	superOnRequestPermissionsResult(requestCode, permissions, grantResults)
	if (requestCode != PERMISSION_REQUEST_CODE) return
	if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
		abstractActivity.onPermissionGranted()
	} else {
		abstractActivity.onPermissionDenied()
	}
}
