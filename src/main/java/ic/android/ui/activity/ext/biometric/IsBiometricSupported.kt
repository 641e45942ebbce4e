package ic.android.ui.activity.ext.biometric

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.os.Build

import ic.android.ui.activity.ext.biometric.old.fingerprintManager

/**
 * True when the device can authenticate its user now: from API 29 as BiometricManager answers,
 * from API 23 when a fingerprint reader is there and a finger enrolled, below that never.
 */
@Suppress("DEPRECATION")
fun Activity.isBiometricSupported (): Boolean = when {
	Build.VERSION.SDK_INT >= 29 ->
		getSystemService(BiometricManager::class.java)?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
	Build.VERSION.SDK_INT >= 23 ->
		fingerprintManager?.let { it.isHardwareDetected && it.hasEnrolledFingerprints() } == true
	else -> false
}
