/*
 * Gives the activity's system fingerprint service, or null below API 23, where FingerprintManager
 * does not exist.
 */
package ic.android.ui.activity.ext.biometric.old

import android.app.Activity
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build

val Activity.fingerprintManager: FingerprintManager? get() =
    if (Build.VERSION.SDK_INT < 23) null else {
        getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
    }
