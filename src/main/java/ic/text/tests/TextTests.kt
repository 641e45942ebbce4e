/*
 * Groups the text tests into one suite, which holds only TextFromStringTest.
 */
package ic.text.tests

import ic.struct.list.List
import ic.test.Test
import ic.test.TestSuite

class TextTests : TestSuite() {

    override fun initTests(): List<Test> =
        List(
            TextFromStringTest(),
        )

}
