/*
 * Builds a test suite that returns the given tests in argument order.
 */
package ic.test

import ic.struct.list.List

fun TestSuite (vararg tests: Test): TestSuite {

	val testsList = List(*tests)

	return object: TestSuite() {

		override fun initTests (): List<Test> = testsList

	}

}
