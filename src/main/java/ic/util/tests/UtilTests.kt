/*
 * Test suite whose initTests returns an empty List, so it runs no tests.
 */
package ic.util.tests

import ic.struct.list.List
import ic.test.TestSuite

class UtilTests : TestSuite() {
	override fun initTests() = List()
}
