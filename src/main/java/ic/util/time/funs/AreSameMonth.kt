/*
 * Converts both instants to calendar fields in the default time zone and compares year and month.
 */
package ic.util.time.funs

import ic.util.time.Time
import java.util.Calendar
import java.util.GregorianCalendar

fun areSameMonth(a: Time, b: Time) : Boolean {

	val (aCalendar, bCalendar) = Array(size = 2) { GregorianCalendar() }

	aCalendar.timeInMillis = a.epochMs
	bCalendar.timeInMillis = b.epochMs

	// The year check is needed because MONTH repeats every year.
	return (
		aCalendar[Calendar.YEAR] == bCalendar[Calendar.YEAR]
	) && (
		aCalendar[Calendar.MONTH] == bCalendar[Calendar.MONTH]
	)

}
