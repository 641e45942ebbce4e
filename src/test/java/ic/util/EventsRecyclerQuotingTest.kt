/*
 * Covers four small utilities: watchers on an Event.Trigger, a Recycler that hands out pooled
 * values per key, a VelocityTracker that turns recent points into a clamped speed, and C-like
 * quoting with identifier checks.
 */
package ic.util

import ic.base.throwables.WrongValueException
import ic.util.code.clike.identifier.isValidIdentifier
import ic.util.code.clike.quote.doubleQuote
import ic.util.code.clike.quote.doubleUnquote
import ic.util.code.clike.quote.weirdQuote
import ic.util.event.Event
import ic.util.recycler.Recycler
import ic.util.velocitytracker.VelocityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class EventsRecyclerQuotingTest {

	@Test fun triggerRunsEachWatcherOnceUntilCanceled() {
		val trigger = Event.Trigger()
		var calls = 0
		val listener = { calls++; Unit }
		// The same listener is watched twice, yet across both runs it is called only once in
		// total, and the run after cancel adds no call.
		val watch = trigger.watch(listener)
		trigger.watch(listener)
		trigger.run()
		watch.cancel()
		trigger.run()
		assertEquals(1, calls)
	}

	@Test fun recyclerReusesReleasedValuesAndClosesAll() {
		val log = mutableListOf<String>()
		var made = 0
		// made counts calls to generateValue: three keys with one value reused give 2.
		val recycler = object : Recycler<String, StringBuilder>() {
			override fun generateValue() = StringBuilder("v${made++}")
			override fun onSeize(key: String, value: StringBuilder) { log += "seize $key $value" }
			override fun onRelease(value: StringBuilder) { log += "release $value" }
			override fun onClose(value: StringBuilder) { log += "close $value" }
		}
		val a = recycler.get("a")
		assertSame(a, recycler.get("a"))
		val b = recycler.get("b")
		assertNotSame(a, b)
		// The predicate picks the keys to keep: "b" fails it, so its v1 goes back to the pool and
		// the log shows release v1, not v0.
		recycler.recycle { it == "a" }
		// The new key "c" takes the released v1 instead of a new value being generated, and
		// onSeize logs seize c v1.
		assertSame(b, recycler.get("c"))
		recycler.recycle { it == "c" }
		// close first releases v1, still held by "c", then closes the free values, v1 before v0,
		// as the expected log shows.
		recycler.close()
		assertEquals(2, made)
		assertEquals(
			listOf("seize a v0", "seize b v1", "release v1", "seize c v1", "release v0", "release v1", "close v1", "close v0"),
			log
		)
	}

	@Test fun velocityComesFromRecentPointsAndIsClamped() {
		val tracker = VelocityTracker(timeThreshold = 1f, maxSpeed = 10f)
		tracker.addPoint(0f, 0f)
		// A single point gives no velocity, so the result is 0.
		assertEquals(0f, tracker.calculateVelocity(0f), 0f)
		tracker.addPoint(0.5f, 2f)
		// From (0, 0) to (0.5, 2) the slope is 2 / 0.5 = 4.
		assertEquals(4f, tracker.calculateVelocity(0.5f), 1e-5f)
		tracker.addPoint(0.6f, -10f)
		// The drop to -10 gives a slope far below -10, so it is clamped to -maxSpeed.
		assertEquals(-10f, tracker.calculateVelocity(0.6f), 0f)
		// Points older than the threshold are dropped.
		assertEquals(0f, tracker.calculateVelocity(1.55f), 0f)
	}

	@Test fun cLikeQuotingRoundTripsAndIdentifiersAreChecked() {
		val text = "say \"hi\"\n\tto C:\\"
		val quoted = doubleQuote(text)
		// doubleQuote wraps the text in double quotes and escapes the quote, newline, tab and
		// backslash as \", \n, \t and \\.
		assertEquals("\"say \\\"hi\\\"\\n\\tto C:\\\\\"", quoted)
		assertEquals(text, doubleUnquote(quoted))
		// weirdQuote wraps in backticks and escapes a backtick as \`.
		assertEquals("`a\\`b\\n`", weirdQuote("a`b\n"))
		// Text not enclosed in quotes makes doubleUnquote throw WrongValueException.Runtime.
		try { doubleUnquote("no quotes"); fail() } catch (e: WrongValueException.Runtime) {}
		assertTrue("_1".isValidIdentifier)
		assertTrue("abc9".isValidIdentifier)
		// An identifier may start with an underscore and hold digits after the first char; a
		// leading digit, a hyphen and the empty string are rejected.
		assertFalse("9abc".isValidIdentifier)
		assertFalse("a-b".isValidIdentifier)
		assertFalse("".isValidIdentifier)
	}

}
