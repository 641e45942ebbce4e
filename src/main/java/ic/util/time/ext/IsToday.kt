/*
 * Compares this Time against the current epoch time with areSameDay.
 */
package ic.util.time.ext

import ic.system.funs.currentEpochTimeMs
import ic.util.time.Time
import ic.util.time.funs.areSameDay

fun Time.isToday() = areSameDay(Time(currentEpochTimeMs), this)
