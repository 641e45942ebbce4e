/*
 * Runs fingerprint authentication through FingerprintManager for devices below API 28, reporting
 * through the same success, cancel and error hooks as requestBiometric. Only an AbstractActivity
 * is accepted; any other activity gets NotSupportedException.Runtime. Below API 23, or when
 * support is missing, the error hook fires without showing anything.
 */
package ic.android.ui.activity.ext.biometric.old

import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.widget.Toast

import ic.android.app.thisApp
import ic.android.ui.activity.AbstractActivity
import ic.android.ui.activity.ext.biometric.isBiometricSupported
import ic.base.throwables.NotSupportedException
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger

fun Activity.requestBiometricBeforeAndroidP () {
    if (this is AbstractActivity) {
        // This check comes first because fingerprintManager is null below 23, and the force unwrap
        // below depends on it.
        if (Build.VERSION.SDK_INT < 23) onBiometricError()
        else if (this.isBiometricSupported()) {
            // No crypto object is passed, so success shows only that a fingerprint matched, not
            // that a key was unlocked.
            this.fingerprintManager!!.authenticate(
                null,
                CancellationSignal().apply {
                    setOnCancelListener { this@requestBiometricBeforeAndroidP.onBiometricCanceled() }
                },
                0,
                object: FingerprintManager.AuthenticationCallback() {

                    override fun onAuthenticationError(code: Int, text: CharSequence?) {
                        // Only FINGERPRINT_ERROR_CANCELED maps to the cancel hook; every other
                        // code shows its message and reports an error.
                        if (code == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            this@requestBiometricBeforeAndroidP.onBiometricCanceled()
                        } else {
                            // With null text nothing is logged or shown, but the error hook still
                            // runs.
                            text?.toString()?.let { message ->
                                val logger = globalLogger
                                if (logger.isLogLevelEnabled(LogLevel.Debug)) {
                                    // The logger's mutex is held for the whole implementLog call
                                    // and released in finally.
                                    val mutex = (logger as Mutable).mutex
                                    mutex.seize()
                                    try {
                                        logger.implementLog(LogLevel.Debug, "showToast", "text: \"$message\"")
                                    } finally {
                                        mutex.release()
                                    }
                                }
                                Toast.makeText(thisApp, message, Toast.LENGTH_LONG).show()
                            }
                            this@requestBiometricBeforeAndroidP.onBiometricError()
                        }
                    }

                    // The result is unused; success alone triggers the hook.
                    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                        this@requestBiometricBeforeAndroidP.onBiometricSuccess()
                    }

                },
                null,
            )
        } else onBiometricError()
    } else throw NotSupportedException.Runtime("className: " + (this::class.qualifiedName ?: "Unknown"))
}
