/*
 * Test suite for primitives; initTests supplies a List built with no arguments.
 */
package ic.base.primitives.tests

import ic.struct.list.List
import ic.test.TestSuite

class PrimitivesTests : TestSuite() {

	override fun initTests() = List()
}
