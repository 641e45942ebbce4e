/*
 * Groups the three editable-map tests into one suite for a single map implementation. A subclass
 * supplies nextEditableMap and mapImplementationName, and each test object forwards both to the
 * outer suite.
 */
package ic.struct.map.test

import ic.struct.list.List
import ic.struct.map.editable.EditableMap
import ic.test.Test
import ic.test.TestSuite

abstract class EditableMapImplementationTests : TestSuite() {

	/**
	 * A getter, so a subclass decides whether each read yields a new map. Every test object
	 * forwards its own property here.
	 */
	protected abstract val nextEditableMap : EditableMap<Any, Any>

	protected abstract val mapImplementationName : String

	override fun initTests() : List<Test> = List(

		object : NewMapIsEmpty() {

			// The qualified this reaches the outer suite, since the test object has its own
			// abstract property with the same name.
			override val nextEditableMap get() = this@EditableMapImplementationTests.nextEditableMap

			override val mapImplementationName
					get() = this@EditableMapImplementationTests.mapImplementationName

		},

		object : NullKey() {

			override val nextEditableMap get() = this@EditableMapImplementationTests.nextEditableMap

			override val mapImplementationName
					get() = this@EditableMapImplementationTests.mapImplementationName

		},

		object : RandomMapping() {

			override val nextEditableMap get() = this@EditableMapImplementationTests.nextEditableMap

			override val mapImplementationName
					get() = this@EditableMapImplementationTests.mapImplementationName

			// With 256, RandomMapping makes three passes of 256 changes and rereads all 256 keys
			// after each one: 3 × 256 × 256 = 196608 lookups.
			override val itemsCount get() = 256L

		}

	)

}
