package ic.test

import ic.struct.list.List
import ic.text.TextOutput

/**
 * A test made of tests: it runs every one of them, then fails if any of them failed.
 */
abstract class TestSuite : Test() {

	abstract fun initTests(): List<Test>

	override fun TextOutput.runTest() {
		var failedCount = 0
		initTests().doForEach { test ->
			try {
				test.run(this)
			} catch (throwable: Throwable) {
				failedCount++
			}
		}
		if (failedCount > 0) throw AssertionError("$failedCount failed in $testName")
	}

}
