/*
 * Turns a millisecond count into hour and minute text, dropping seconds; the short form shows only
 * whole hours once an hour is reached.
 */
package ic.util.text.numbers

fun formatDuration(durationInMillis: Long): String {
	val sec = durationInMillis / 1000
	val minutes = (sec / 60) % 60
	val hours = sec / 3600
	// For example, 5,400,000 ms gives "1 hr 30 min", 3,600,000 gives "1 hr", and 59,999 gives "0
	// min".
	return if (hours == 0L) "$minutes min"
	else if (minutes == 0L) "$hours hr"
	else "$hours hr $minutes min"
}

fun formatDurationShort(durationInMillis: Long): String {
	val sec = durationInMillis / 1000
	val minutes = (sec / 60) % 60
	val hours = sec / 3600
	// Minutes are dropped once hours are present, so 7,140,000 ms (1 hr 59 min) prints as "1 hr".
	return if (hours == 0L) "$minutes min"
	else "$hours hr"
}
