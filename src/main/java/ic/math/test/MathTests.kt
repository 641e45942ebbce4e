/*
 * A test suite whose initTests supplies an empty test list.
 */
package ic.math.test

import ic.struct.list.List
import ic.test.TestSuite

class MathTests : TestSuite() {

	override fun initTests() = List()

}
