package ic.test

import ic.text.TextOutput

/**
 * One check. A test fails by throwing, usually AssertionError; returning means it passed.
 */
abstract class Test {

	open val testName: String get() = this::class.qualifiedName ?: this::class.java.name

	abstract fun TextOutput.runTest()

	/**
	 * Runs the test and writes its name and outcome as one line to the output. A failure is
	 * written and then thrown on.
	 */
	fun run(output: TextOutput) {
		try {
			output.runTest()
		} catch (throwable: Throwable) {
			output.writeLine("$testName: FAILED ($throwable)")
			throw throwable
		}
		output.writeLine("$testName: OK")
	}

}
