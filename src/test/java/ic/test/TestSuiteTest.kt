/*
 * Checks that TestSuite runs nested suites and tests in order, writes a "name: OK" or "name:
 * FAILED" line for each to its TextOutput, and throws an AssertionError once the rest have run if
 * any test inside failed. The check helper makes a Test that adds its name to the shared ran list,
 * so run order can be asserted; JUnit makes a new instance for each test method, so ran starts
 * empty each time.
 */
package ic.test

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.test.BaseTests
import ic.math.test.MathTests
import ic.text.TextBuffer
import ic.text.TextOutput
import ic.util.tests.UtilTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail

class TestSuiteTest {

	private val ran = mutableListOf<String>()

	/**
	 * When passes is false, the test throws an AssertionError with no message, which the suite
	 * reports as FAILED.
	 */
	private fun check(name: String, passes: Boolean) = object : Test() {
		override val testName get() = name
		override fun TextOutput.runTest() {
			ran += name
			if (!passes) throw AssertionError(null)
		}
	}

	@org.junit.Test fun suitesRunEveryTestAndReportEach() {
		val output = TextBuffer()
		// The library suites never call check, so ran holds only the two checks, in their order.
		TestSuite(BaseTests(), MathTests(), UtilTests(), TestSuite(check("a", true), check("b", true))).run(output)
		assertEquals(listOf("a", "b"), ran)
		assertTrue(output.toString().contains("a: OK\nb: OK\n"))
	}

	@org.junit.Test fun aFailingTestFailsEverySuiteAboveItButTheRestStillRun() {
		val output = TextBuffer()
		val inner = TestSuite(check("a", true), check("b", false), check("c", true))
		try {
			TestSuite(inner, check("d", true)).run(output)
			fail()
		} catch (failed: AssertionError) {}
		assertEquals(listOf("a", "b", "c", "d"), ran)
		assertTrue(output.toString().contains("b: FAILED"))
		assertTrue(output.toString().contains("d: OK"))
	}

	@org.junit.Test fun basePackageSuitesPassOnTheDebugTier() {
		tier = Tier.Debug
		val output = TextBuffer()
		try {
			BasePackageTests().run(output)
		} catch (failed: AssertionError) {
			// Wraps the failure with the whole report as its message, so the failing test's name
			// shows up in the JUnit result.
			throw AssertionError(output.toString(), failed)
		}
	}

}
