/*
 * Checks that the map passed to runTest reports a count of zero. The assertion runs only outside
 * the Production tier, so in Production the test does nothing.
 */
package ic.struct.map.test

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.struct.map.editable.EditableMap
import ic.text.TextOutput

abstract class NewMapIsEmpty : EditableMapTest() {

	override val testName
		get() = "NewMapIsEmpty(mapImplementation: $mapImplementationName)"

	override fun TextOutput.runTest (editableMap: EditableMap<Any, Any>) {
		when {
			tier != Tier.Production -> if (editableMap.count != 0L) throw AssertionError(null)
		}
	}

}
