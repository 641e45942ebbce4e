/*
 * A test suite for maps whose only test is MapTestsInitTest.
 */
package ic.struct.map.test

import ic.struct.list.List
import ic.test.Test
import ic.test.TestSuite

internal class MapTests : TestSuite() {

	override fun initTests() = List<Test>(

		MapTestsInitTest()

	)

}
