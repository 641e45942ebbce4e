/*
 * Gathers the list, set and map test suites, in that order, into one suite for the structures.
 */
package ic.struct.test

import ic.struct.list.List
import ic.struct.list.test.ListTests
import ic.struct.map.test.MapTests
import ic.struct.set.test.SetTests
import ic.test.TestSuite

class StructTests : TestSuite() {

	override fun initTests() = List<TestSuite>(
		ListTests(),
		SetTests(),
		MapTests()
	)

}
