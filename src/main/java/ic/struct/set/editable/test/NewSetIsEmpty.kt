/*
 * Fails when a freshly supplied editable set has a nonzero count; the check is skipped on the
 * Production tier.
 */
package ic.struct.set.editable.test

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.struct.collection.ext.count.count
import ic.struct.set.editable.EditableSet
import ic.text.TextOutput

abstract class NewSetIsEmpty : EditableSetTest() {

	override fun TextOutput.runTest(editableSet: EditableSet<Any>) {
		if (tier != Tier.Production && editableSet.count != 0L) throw AssertionError(null)
	}

}
