/*
 * Checks that null works as a key. Storing a value under null must give a count of one and read
 * back. Assigning null under that key must then remove the entry, bringing the count back to zero.
 * The checks are skipped in the Production tier.
 */
package ic.struct.map.test

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.struct.map.editable.EditableMap
import ic.text.TextOutput

abstract class NullKey : EditableMapTest() {

	override val testName
		get() = "NullKey(mapImplementation: $mapImplementationName)"

	override fun TextOutput.runTest (
		editableMap: EditableMap<Any, Any>
	) {

		editableMap[null] = "nullValue"

		when {
			tier != Tier.Production -> if (editableMap.count != 1L) throw AssertionError(null)
		}
		when {
			tier != Tier.Production -> if (editableMap[null] != "nullValue") throw AssertionError(null)
		}

		// Assigning a null value counts as removal, which the zero-count check below depends on.
		editableMap[null] = null

		when {
			tier != Tier.Production -> if (editableMap.count != 0L) throw AssertionError(null)
		}
		when {
			tier != Tier.Production -> if (editableMap[null] != null) throw AssertionError(null)
		}

	}

}
