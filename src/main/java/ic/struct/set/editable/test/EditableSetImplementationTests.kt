/*
 * Builds the test list for one editable set implementation: an empty-set check and an add/remove
 * test with 1024 items. Both forward the implementation name and set source from the enclosing
 * suite.
 */
package ic.struct.set.editable.test

import ic.struct.list.List
import ic.struct.set.editable.EditableSet
import ic.test.Test
import ic.test.TestSuite

abstract class EditableSetImplementationTests : TestSuite() {

	override fun initTests(): List<Test> {
		return List(
			object : NewSetIsEmpty() {
				override val setImplementationName get() =
					this@EditableSetImplementationTests.setImplementationName
				override val nextEditableSet get() =
					this@EditableSetImplementationTests.nextEditableSet
			},
			object : AddAndRemoveTest() {
				override val setImplementationName get() =
					this@EditableSetImplementationTests.setImplementationName
				override val nextEditableSet get() =
					this@EditableSetImplementationTests.nextEditableSet
				override val itemsCount get() =
					1024L
			}
		)
	}

	protected abstract val setImplementationName: String

	/**
	 * Each test reads this through a forwarding getter; EditableSetTests returns a new
	 * DefaultEditableSet on every read.
	 */
	protected abstract val nextEditableSet: EditableSet<Any>

}
