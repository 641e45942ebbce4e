package ic.struct.list.editable.test

import ic.struct.list.editable.EditableList
import ic.test.Test
import ic.text.TextOutput

/**
 * A test of one list implementation, run on a new list from nextEditableList.
 */
abstract class EditableListTest : Test() {

	protected abstract val nextEditableList: EditableList<Any>

	abstract fun TextOutput.runTest(editableList: EditableList<Any>)

	override fun TextOutput.runTest() = runTest(nextEditableList)

}
