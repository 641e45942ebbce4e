/*
 * Collects the editable-set tests into one suite for sets.
 */
package ic.struct.set.test

import ic.struct.list.List
import ic.struct.set.editable.test.EditableSetTests
import ic.test.TestSuite

class SetTests : TestSuite() {

	override fun initTests() = List(
		EditableSetTests()
	)

}
