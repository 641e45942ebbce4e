/*
 * Shows a system biometric prompt from an activity and reports the outcome through the activity's
 * onBiometricSuccess, onBiometricCanceled and onBiometricError hooks. Below API 28 it hands off to
 * the FingerprintManager path. Otherwise it needs an AbstractActivity: it checks support, builds
 * the prompt and starts authentication with callbacks on the main executor. Error messages are
 * logged at debug level and shown as a toast before the error hook runs.
 */
package ic.android.ui.activity.ext.biometric

import android.app.Activity
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.widget.Toast

import ic.android.app.thisApp
import ic.android.ui.activity.AbstractActivity
import ic.android.ui.activity.ext.biometric.old.requestBiometricBeforeAndroidP
import ic.base.throwables.NotSupportedException
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger

fun Activity.requestBiometric (titleText: String, cancelText: String) {
    // BiometricPrompt exists only from API 28, so older devices take the fingerprint route
    // whatever the activity type.
    if (Build.VERSION.SDK_INT < 28) this.requestBiometricBeforeAndroidP()
    else if (this is AbstractActivity) {
        // When support is missing, no prompt appears and the error hook fires at once.
        if (this.isBiometricSupported()) {
            val prompt = BiometricPrompt.Builder(this)
                .setTitle(titleText)
                .setNegativeButton(cancelText, this.mainExecutor) { _, _ ->
                    this.onBiometricCanceled()
                }
                .build()
            // This listener fires only if the signal is cancelled, and it routes that to the same
            // hook as the negative button.
            val cancellationSignal = CancellationSignal().apply {
                setOnCancelListener { this@requestBiometric.onBiometricCanceled() }
            }
            val callback = object: BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(code: Int, text: CharSequence?) {
                    // A user dismissal counts as a cancel, not an error, so no toast is shown.
                    if (code == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                        this@requestBiometric.onBiometricCanceled()
                    } else {
                        // A null message skips the log and the toast, but the error hook still
                        // runs.
                        text?.toString()?.let { message ->
                            val logger = globalLogger
                            if (logger.isLogLevelEnabled(LogLevel.Debug)) {
                                // The logger's mutex is held around implementLog, and the finally
                                // block releases it even if logging throws.
                                val mutex = (logger as Mutable).mutex
                                mutex.seize()
                                try {
                                    logger.implementLog(LogLevel.Debug, "showToast", "text: \"$message\"")
                                } finally {
                                    mutex.release()
                                }
                            }
                            // The toast uses the application context from thisApp, not the
                            // activity.
                            Toast.makeText(thisApp, message, Toast.LENGTH_LONG).show()
                        }
                        this@requestBiometric.onBiometricError()
                    }
                }

                // The result object is ignored; only the fact of success is reported.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    this@requestBiometric.onBiometricSuccess()
                }

            }
            // The callbacks run on the activity's main executor, so the hooks run on the main
            // thread.
            prompt.authenticate(
                cancellationSignal,
                mainExecutor,
                callback
            )
        } else {
            onBiometricError()
        }
    } else throw NotSupportedException.Runtime("className: " + (this::class.qualifiedName ?: "Unknown"))
}
