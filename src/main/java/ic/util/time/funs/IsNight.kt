/*
 * Counts hours 0–5 and 18–23 as night, so 6:00 is day and 18:00 is night.
 */
package ic.util.time.funs

import ic.system.funs.currentEpochTimeMs
import ic.util.time.Time
import ic.util.time.ext.hourOfDay

fun isNight() : Boolean {

	val currentHour = Time(currentEpochTimeMs).hourOfDay

	val sunriseHourThreshold = 6
	val sunsetHourThreshold = 18

	return !(sunriseHourThreshold <= currentHour && currentHour < sunsetHourThreshold)

}
