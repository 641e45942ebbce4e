package ic.util.time.funs

import ic.util.time.Time
import java.util.Calendar
import java.util.GregorianCalendar

private val Time.dayOfMonth get() = GregorianCalendar().apply { timeInMillis = epochMs }[Calendar.DAY_OF_MONTH]

/**
 * Same calendar day in the default time zone.
 */
fun areSameDay(a: Time, b: Time) = areSameMonth(a, b) && a.dayOfMonth == b.dayOfMonth
