/*
 * Tests an editable set by adding the strings item0, item1 and so on one at a time, then removing
 * them in the same order. After each step it checks the count and the membership of every item.
 * Items up to index i must reject addOrThrowAlreadyExists, and later items must reject
 * removeOrThrowNotExists; the removal phase mirrors this. Every assertion is skipped on the
 * Production tier. A caught Break ends the inner loop; in the outer loops it stops the adding
 * phase or ends the whole test.
 */
package ic.struct.set.editable.test

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.escape.breakable.Break
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.struct.collection.ext.count.count
import ic.struct.set.editable.EditableSet
import ic.text.TextOutput

abstract class AddAndRemoveTest: EditableSetTest() {

	override val testName: String get() {
		return "AddAndRemoveTest(setImplementation: $setImplementationName, itemsCount: $itemsCount)"
	}

	override fun TextOutput.runTest(editableSet: EditableSet<Any>) {
		// Each of the itemsCount steps scans all itemsCount items, so 1024 items means about a
		// million inner checks per phase.
		for (i in 0 until itemsCount) {
			try {
				editableSet.add("item$i")
				// Example: after adding item2 (i = 2), count must be 3.
				if (tier != Tier.Production && editableSet.count != i + 1) throw AssertionError(null)
				for (j in 0 until itemsCount) {
					try {
						if (j <= i) {
							if (tier != Tier.Production && "item$j" !in editableSet) throw AssertionError(null)
							try {
								editableSet.addOrThrowAlreadyExists("item$j")
								// Reaching this line means a duplicate add succeeded, which fails
								// the test.
								if (tier != Tier.Production) throw AssertionError(null)
							} catch (ignored: AlreadyExistsException) {}
						} else {
							if (tier != Tier.Production && "item$j" in editableSet) throw AssertionError(null)
							try {
								editableSet.removeOrThrowNotExists("item$j")
								// Reaching this line means removing an absent item succeeded,
								// which fails the test.
								if (tier != Tier.Production) throw AssertionError(null)
							} catch (ignored: NotExistsException) {}
						}
					} catch (ignored: Break) { break }
				}
			} catch (ignored: Break) { break }
		}
		for (i in 0 until itemsCount) {
			try {
				editableSet.remove("item$i")
				// Example: with 1024 items, after removing item0 (i = 0), the count must be 1023.
				if (tier != Tier.Production && editableSet.count != itemsCount - 1 - i) throw AssertionError(null)
				for (j in 0 until itemsCount) {
					try {
						if (j <= i) {
							if (tier != Tier.Production && "item$j" in editableSet) throw AssertionError(null)
							try {
								editableSet.removeOrThrowNotExists("item$j")
								if (tier != Tier.Production) throw AssertionError(null)
							} catch (ignored: NotExistsException) {}
						} else {
							if (tier != Tier.Production && "item$j" !in editableSet) throw AssertionError(null)
							try {
								editableSet.addOrThrowAlreadyExists("item$j")
								if (tier != Tier.Production) throw AssertionError(null)
							} catch (ignored: AlreadyExistsException) {}
						}
					} catch (ignored: Break) { break }
				}
			} catch (ignored: Break) { return }
		}
	}

	/**
	 * Number of distinct items; the final count after the removal phase should be zero.
	 */
	protected abstract val itemsCount: Long

}
