package ic.struct.map.test

import ic.struct.map.editable.EditableMap
import ic.test.Test
import ic.text.TextOutput

/**
 * A test of one map implementation, run on a new map from nextEditableMap.
 */
abstract class EditableMapTest : Test() {

	protected abstract val nextEditableMap: EditableMap<Any, Any>

	protected abstract val mapImplementationName: String

	abstract fun TextOutput.runTest(editableMap: EditableMap<Any, Any>)

	override fun TextOutput.runTest() = runTest(nextEditableMap)

}
