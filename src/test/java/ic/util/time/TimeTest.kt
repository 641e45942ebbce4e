/*
 * Covers Time: parsing with one or several patterns, formatting in a locale through the platform's
 * locale engine, duration units, the byte form, same-day checks, and how each parse variant treats
 * null, blank and unparsable text.
 */
package ic.util.time

import ic.base.platform.AndroidBasePlatform
import ic.base.primitives.float64.ext.toString
import ic.base.throwables.End
import ic.base.throwables.UnableToParseException
import ic.stream.buffer.ByteBuffer
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray
import ic.util.locale.Locale
import ic.util.time.duration.ext.hours
import ic.util.time.duration.ext.inDays
import ic.util.time.duration.ext.minutes
import ic.util.time.ext.isToday
import ic.util.time.ext.parse
import ic.util.time.ext.parseNullable
import ic.util.time.ext.parseOrNull
import ic.util.time.funs.areSameDay
import ic.util.time.funs.readTime
import ic.util.time.funs.writeTime
import ic.struct.list.List
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class TimeTest {

	private val russian = Locale("ru", "RU")

	/**
	 * Formats in Russian; toUseStandaloneMonth picks the nominative month name (март) instead of
	 * the genitive one used after a day number (марта).
	 */
	private fun Time.format(pattern: String, standalone: Boolean) =
		with(AndroidBasePlatform.getLocaleEngine()) { formatTime(pattern, russian, toUseStandaloneMonth = standalone) }

	@Test fun timesParseAndFormatInALocaleAndDurationsAndNumbersConvert() {
		val time = Time.parse("05.03.2021 14:30", "dd.MM.yyyy HH:mm")
		assertEquals("05.03.2021 14:30", time.format("dd.MM.yyyy HH:mm", standalone = false))
		assertEquals("5 марта", time.format("d MMMM", standalone = false))
		assertEquals("5 март", time.format("d MMMM", standalone = true))
		// 1.5 minutes is 90 000 ms, and 36 hours is 1.5 days.
		assertEquals(90_000L, 1.5.minutes.inMs)
		assertEquals(1.5, 36.hours.inDays, 0.0)
		// The given space becomes the grouping separator, while the decimal mark is the Russian
		// comma.
		assertEquals("1 234 567,50", 1234567.5.toString("#,##0.00", russian, ' '))
	}

	@Test fun parsingNullBlankAndUnparsableTextFollowsEachVariantsRule() {
		assertNull(Time.parseOrNull("soon", "dd.MM.yyyy"))
		// parseOrNull gives null for unparsable text; parseNullable gives null for blank text but
		// throws for unparsable text.
		assertNull(Time.parseNullable(" ", "dd.MM.yyyy"))
		try { Time.parseNullable("soon", "dd.MM.yyyy"); fail() } catch (_: RuntimeException) {}
		val patterns = List("yyyy-MM-dd", "dd.MM.yyyy")
		// "01.02.2020" fails the first pattern and matches the second, giving the same Time as
		// parsing with that pattern alone; text that fits no pattern throws
		// UnableToParseException.Runtime.
		assertEquals(Time.parse("01.02.2020", "dd.MM.yyyy"), Time.parse("01.02.2020", patterns))
		try { Time.parse("2020/02/01", patterns); fail() } catch (_: UnableToParseException.Runtime) {}
	}

	@Test fun aTimeIsWrittenAsEightBigEndianBytesAndReadBack() {
		val buffer = ByteBuffer()
		buffer.writeTime(Time(0x0102030405060708L))
		// writeTime stores the epoch milliseconds most significant byte first, so
		// 0x0102030405060708 becomes the bytes 1 to 8.
		assertEquals((1..8).map { it.toByte() }, (0L until 8L).map { buffer.get(it) })
		assertEquals(Time(0x0102030405060708L), buffer.newIterator().readTime())
		// Seven bytes are one short of a Time, so reading ends with End.Runtime.
		try { ByteSequenceFromByteArray(ByteArray(7)).newIterator().readTime(); fail() } catch (_: End.Runtime) {}
	}

	@Test fun timesCompareByCalendarDayAndByTheirDistance() {
		val morning = Time.parse("05.03.2021 00:10", "dd.MM.yyyy HH:mm")
		// From 00:10, 23 hours later is 23:10 on the same day, while 24 hours later falls on the
		// next day.
		assertTrue(areSameDay(morning, morning + 23 * 60 * 60 * 1000))
		assertFalse(areSameDay(morning, morning + 24 * 60 * 60 * 1000))
		// Subtracting one Time from another gives a Duration that can be compared with 24.hours.
		assertTrue(morning + 24 * 60 * 60 * 1000 - morning >= 24.hours)
		assertTrue(Time(System.currentTimeMillis()).isToday())
	}

}
