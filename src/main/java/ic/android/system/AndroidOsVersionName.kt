/*
 * Reads the OS release string once at load time; any failure is logged and gives "UNKNOWN".
 */
package ic.android.system

import android.os.Build
import ic.util.log.logE

val androidOsVersionName: String = try {
	Build.VERSION.RELEASE!!
} catch (e: Throwable) {
	logE("ic.android.util.androidOsVersionName") { e }
	"UNKNOWN"
}
