/*
 * Registers one test suite that runs the shared editable map implementation tests against
 * DefaultEditableMap, supplying a newly constructed instance on every access of nextEditableMap.
 */
package ic.struct.map.editable.test

import ic.struct.list.List
import ic.test.Test
import ic.test.TestSuite
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.test.EditableMapImplementationTests

class EditableMapTests : TestSuite() {

    override fun initTests() = List<Test>(

        object : EditableMapImplementationTests() {
            override val mapImplementationName get() = "DefaultEditableMap"

            override val nextEditableMap get() = DefaultEditableMap<Any, Any>()
        }

    )

}
