/*
 * Copies every item, in iteration order, into a new ArrayList that the caller owns.
 */
package ic.struct.collection.ext.copy

import ic.struct.collection.Collection

fun <Item> Collection<Item>.copyToKotlinMutableList(): MutableList<Item> =

	ArrayList<Item>().also { list ->
		doForEach { list.add(it) }
	}
