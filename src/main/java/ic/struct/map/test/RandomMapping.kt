/*
 * Runs three passes over itemsCount keys named key0, key1 and onward: insert "value" plus the
 * index, overwrite with "newValue" plus the index, then assign null to remove. After each single
 * change it checks the count and rereads every key. Keys up to the current index must show the new
 * state, and the rest must keep the state from the previous pass. Assertions are skipped in the
 * Production tier.
 */
package ic.struct.map.test

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.struct.map.editable.EditableMap
import ic.text.TextOutput

abstract class RandomMapping : EditableMapTest() {

	override val testName
		get() = "${RandomMapping::class.qualifiedName}(mapImplementation: $mapImplementationName)"

	protected abstract val itemsCount : Long

	override fun TextOutput.runTest (editableMap: EditableMap<Any, Any>) {

		loop@ for (itemIndex in 0 until itemsCount) {
			editableMap["key$itemIndex"] = "value$itemIndex"
			when {
				// The count grows by one per insert: with itemsCount 256 it is 1 after index 0 and
				// 256 after index 255.
				tier != Tier.Production -> if (editableMap.count != itemIndex + 1) throw AssertionError(null)
			}
			loop@ for (expectedIndex in 0 until itemsCount) {
				when {
					expectedIndex <= itemIndex -> when {
						tier != Tier.Production -> if (editableMap["key$expectedIndex"] != "value$expectedIndex") throw AssertionError(null)
					}
					else -> when {
						// Keys not yet inserted must read as null, so the map has to return null
						// for absent keys.
						tier != Tier.Production -> if (editableMap["key$expectedIndex"] != null) throw AssertionError(null)
					}
				}
			}
		}

		loop@ for (itemIndex in 0 until itemsCount) {
			editableMap["key$itemIndex"] = "newValue$itemIndex"
			when {
				// Overwriting an existing key must not change the count, so it stays at itemsCount
				// for this whole pass.
				tier != Tier.Production -> if (editableMap.count != itemsCount) throw AssertionError(null)
			}
			loop@ for (expectedIndex in 0 until itemsCount) {
				when {
					expectedIndex <= itemIndex -> when {
						tier != Tier.Production -> if (editableMap["key$expectedIndex"] != "newValue$expectedIndex") throw AssertionError(null)
					}
					else -> when {
						// Keys after the current index must still hold their first-pass value.
						tier != Tier.Production -> if (editableMap["key$expectedIndex"] != "value$expectedIndex") throw AssertionError(null)
					}
				}
			}
		}

		loop@ for (itemIndex in 0 until itemsCount) {
			editableMap["key$itemIndex"] = null
			when {
				// Each removal lowers the count by one: with 256 items it is 255 after index 0 and
				// 0 after index 255.
				tier != Tier.Production -> if (editableMap.count != itemsCount - 1 - itemIndex) throw AssertionError(null)
			}
			loop@ for (expectedIndex in 0 until itemsCount) {
				when {
					expectedIndex <= itemIndex -> when {
						tier != Tier.Production -> if (editableMap["key$expectedIndex"] != null) throw AssertionError(null)
					}
					else -> when {
						// Keys not yet removed must keep their second-pass value.
						tier != Tier.Production -> if (editableMap["key$expectedIndex"] != "newValue$expectedIndex") throw AssertionError(null)
					}
				}
			}
		}

	}

}
