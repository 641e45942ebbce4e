/*
 * Finds the index of the first item matching a predicate; the throwing variant scans from index 0,
 * and the other two turn its NotExistsException into a RuntimeException or null.
 */
package ic.struct.list.ext

import ic.base.primitives.int64.Int64
import ic.base.throwables.NotExistsException
import ic.struct.list.List

inline fun <Item> List <out Item> .findIndexOrThrowNotExists (predicate: (Item) -> Boolean):
	Int64
{
	val listLength = length
	var listIndex = 0L
	
	while (listIndex < listLength) {
		
		if (predicate (get (listIndex))) return listIndex
		
		listIndex++
		
	}
	
	// Reached only when no item matched, which includes an empty list.
	throw NotExistsException
	
}




fun <Item> List <out Item> .findIndex (predicate: (Item) -> Boolean): Int64 =
		
		try {
			
			findIndexOrThrowNotExists (predicate)
			
		} catch (exception: NotExistsException) {
			
			throw RuntimeException()
			
		}




fun <Item> List <out Item> .findIndexOrNull (predicate: (Item) -> Boolean): Int64? =
		
		try {
			
			findIndexOrThrowNotExists (predicate)
			
		} catch (exception: NotExistsException) { null }
