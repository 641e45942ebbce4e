/*
 * Checks the log functions through Robolectric's ShadowLog: which levels each Tier enables in
 * globalLogger, that enabled messages reach Android's log under their tag, how a throwable is
 * written, and that logDTime logs its duration even when the timed action throws.
 */
package ic.util.log

import android.app.Application
import ic.app.tier.Tier
import ic.app.tier.tier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogTest {

	/**
	 * Returns the messages logged under the tag, in order.
	 */
	private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

	@Test fun messagesOfTheLevelsTheTierEnablesReachAndroidsLog() {
		tier = Tier.Debug
		logD("ic.log") { "shown" }
		// Verbose is off on the Debug tier, so this lambda's message never shows up.
		logV("ic.log") { "hidden" }
		assertEquals(listOf("shown"), logged("ic.log"))
	}

	@Test fun eachTierEnablesItsLevels() {
		val levels = listOf(LogLevel.Verbose, LogLevel.Debug, LogLevel.Info, LogLevel.Warning, LogLevel.Error)
		fun enabledOn(value: Tier): List<LogLevel> {
			tier = value
			return levels.filter { globalLogger.isLogLevelEnabled(it) }
		}
		// Debug enables all levels but Verbose, Development also drops Debug, and Production keeps
		// only Warning and Error.
		assertEquals(levels.drop(1), enabledOn(Tier.Debug))
		assertEquals(levels.drop(2), enabledOn(Tier.Development))
		assertEquals(levels.drop(3), enabledOn(Tier.Production))
	}

	@Test fun aThrowableIsLoggedAsItsMessageThenItsStackTrace() {
		tier = Tier.Production
		logW("ic.log.throwable", IllegalStateException("broken"))
		// The entry starts with a newline and the throwable's message, then its stack trace, which
		// opens with its class name and message.
		assertTrue(logged("ic.log.throwable").single().startsWith("\nbroken\njava.lang.IllegalStateException: broken\n"))
	}

	@Test fun theTimeIsLoggedEvenWhenTheTimedActionThrows() {
		tier = Tier.Debug
		try { logDTime("ic.log.time", { "step" }) { throw IllegalStateException() } } catch (_: IllegalStateException) {}
		// The entry is the lambda's label, then the elapsed milliseconds.
		assertTrue(logged("ic.log.time").single().matches(Regex("step : \\d+ ms")))
	}

}
