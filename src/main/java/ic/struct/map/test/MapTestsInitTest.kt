package ic.struct.map.test

import ic.struct.list.List
import ic.struct.map.editable.test.EditableMapTests
import ic.test.Test
import ic.test.TestSuite

/**
 * Starts the map tests: the generic map tests on each map implementation.
 */
internal class MapTestsInitTest : TestSuite() {

	override fun initTests() = List<Test>(EditableMapTests())

}
