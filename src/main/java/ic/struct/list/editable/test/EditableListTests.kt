/*
 * Runs the shared editable-list implementation tests against DefaultEditableList, building a new
 * instance on every read of nextEditableList.
 */
package ic.struct.list.editable.test

import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.test.Test
import ic.test.TestSuite

class EditableListTests : TestSuite() {

	override fun initTests (): List<Test> = List(
		object : EditableListImplementationTests() {
			override val nextEditableList: EditableList<Any> get() = DefaultEditableList()
		}
	)

}
