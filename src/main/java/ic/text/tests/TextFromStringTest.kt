/*
 * Checks that Text built from a string converts back to that same string; the check is skipped in
 * the Production tier.
 */
package ic.text.tests

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.test.Test
import ic.text.Text
import ic.text.TextOutput

class TextFromStringTest: Test() {

    override fun TextOutput.runTest() {
        val string = Text("This is valid string.")
        if (tier != Tier.Production && string.toString() != "This is valid string.") {
            throw AssertionError(null)
        }
    }
}
