/*
 * Returns the ANDROID_ID secure setting through the app's content resolver. Any throwable is
 * logged, and an empty string is returned instead.
 */
package ic.android.system

import android.annotation.SuppressLint
import android.provider.Settings
import ic.android.app.thisApp
import ic.util.log.logE

fun getDeviceId (): String = try {
		@SuppressLint("HardwareIds")
		Settings.Secure.getString(thisApp.contentResolver, Settings.Secure.ANDROID_ID)
	} catch (e: Throwable) {
		logE("ic.android.util.deviceId") { e }
		""
	}
