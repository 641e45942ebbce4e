/*
 * Root suite that runs the editable set implementation tests against DefaultEditableSet.
 */
package ic.struct.set.editable.test

import ic.struct.list.List
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.test.Test
import ic.test.TestSuite

class EditableSetTests : TestSuite() {

	override fun initTests(): List<Test> {
		return List(
			object : EditableSetImplementationTests() {
				override val setImplementationName get() = "DefaultEditableSet"
				// A getter, so each test receives its own new empty set instead of sharing one.
				override val nextEditableSet: EditableSet<Any> get() = DefaultEditableSet()
			}
		)
	}

}
