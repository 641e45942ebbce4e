/*
 * Bundles the editable-list tests into one suite for an implementation that a subclass supplies.
 * It runs an emptiness check, then both insert and remove orders at 4, 8, 16 and 256 items. Each
 * test object forwards nextEditableList to this suite, so every test takes its lists from the same
 * subclass getter.
 */
package ic.struct.list.editable.test

import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.test.Test
import ic.test.TestSuite

abstract class EditableListImplementationTests : TestSuite() {

	override fun initTests (): List<Test> = List(
		object : NewListIsEmpty() {
			// The qualified this is needed because a plain nextEditableList here would refer to
			// the anonymous object's own property and call itself.
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
		},
		object : InsertToTailRemoveFromHead() {
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
			override val itemsCount get() = 4L
		},
		object : InsertToHeadRemoveFromTail() {
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
			override val itemsCount get() = 4L
		},
		object : InsertToTailRemoveFromHead() {
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
			override val itemsCount get() = 8L
		},
		object : InsertToHeadRemoveFromTail() {
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
			override val itemsCount get() = 8L
		},
		object : InsertToTailRemoveFromHead() {
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
			override val itemsCount get() = 16L
		},
		object : InsertToHeadRemoveFromTail() {
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
			override val itemsCount get() = 16L
		},
		object : InsertToTailRemoveFromHead() {
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
			override val itemsCount get() = 256L
		},
		object : InsertToHeadRemoveFromTail() {
			override val nextEditableList get() = this@EditableListImplementationTests.nextEditableList
			override val itemsCount get() = 256L
		}
	)

	/**
	 * The list implementation under test; EditableListTests returns a new DefaultEditableList each
	 * time this is read.
	 */
	protected abstract val nextEditableList: EditableList<Any>

}
