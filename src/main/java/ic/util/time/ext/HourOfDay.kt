package ic.util.time.ext

import ic.util.time.Time
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * 0 to 23, in the default time zone.
 */
val Time.hourOfDay: Int get() = GregorianCalendar().apply { timeInMillis = epochMs }[Calendar.HOUR_OF_DAY]
