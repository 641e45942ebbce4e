/*
 * Registers the editable list tests as this suite's only test group.
 */
package ic.struct.list.test

import ic.struct.list.List
import ic.struct.list.editable.test.EditableListTests
import ic.test.TestSuite

class ListTests: TestSuite() {

    override fun initTests() = List(EditableListTests())

}
