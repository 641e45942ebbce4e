/*
 * Stops at the first item that meets condition and returns true; an empty collection gives false.
 */
package ic.struct.collection.ext.reduce.find

import ic.base.escape.skip.Skip
import ic.struct.collection.Collection

fun <Item: Any?> Collection<Item>.atLeastOne(
	condition: (item: Item) -> Boolean
): Boolean {
	var atLeastOne = false
	try {
		doForEach {
			if (condition(it)) {
				atLeastOne = true
				throw Skip
			}
		}
	}
	catch (skip: Skip) {}
	return atLeastOne
}
