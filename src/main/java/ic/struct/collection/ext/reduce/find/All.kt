/*
 * Stops at the first item that fails condition and returns false; an empty collection gives true.
 */
package ic.struct.collection.ext.reduce.find

import ic.base.escape.skip.Skip
import ic.struct.collection.Collection

fun <Item: Any?> Collection<Item>.all(
	condition: (item: Item) -> Boolean
): Boolean {
	var atLeastOne = false
	try {
		doForEach {
			if (! condition(it)) {
				atLeastOne = true
				throw Skip
			}
		}
	}
	catch (skip: Skip) {}
	return ! atLeastOne
}
