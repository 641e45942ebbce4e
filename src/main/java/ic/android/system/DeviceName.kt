/*
 * Builds a readable device name from manufacturer and model, with its first letter in upper case,
 * or the model alone when it already starts with the manufacturer.
 */
package ic.android.system

import android.os.Build
import ic.util.log.logE

fun getDeviceName () : String = try {
	var manufacturer: String = Build.MANUFACTURER
	var model: String = Build.MODEL
	// The check is case-sensitive: manufacturer "xyz" with model "xyz X1" yields "Xyz X1", while
	// model "A1" yields "Xyz A1".
	if (model.startsWith(manufacturer)) {
		model.replaceFirstChar { it.uppercaseChar() }
	} else {
		manufacturer = manufacturer.replaceFirstChar { it.uppercaseChar() }
		"$manufacturer $model"
	}
} catch (e: Throwable) {
	logE("ic.android.system.deviceName") { e }
	""
}
