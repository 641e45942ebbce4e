/*
 * Finds the largest Int64 a conversion yields over the items, skipping items whose conversion
 * throws Skip; maxInt64 returns or for a null list or no result.
 */
package ic.struct.list.ext

import ic.struct.list.ext.foreach.forEach
import ic.base.primitives.int64.Int64
import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.EmptyException
import ic.struct.list.List

inline fun <Item> List <out Item>.maxInt64OrThrowEmpty (

	
	@Skippable itemToInt64: (Item) -> Int64

	
): Int64 {
	
	var max: Int64 = Long.MIN_VALUE
	
	// Tracks whether any item converted, since max still being Long.MIN_VALUE cannot tell an empty
	// result from a real minimum.
	var found = false
	
	forEach { item ->
		
		// Items whose conversion throws Skip are ignored
		try {
			
			val int64 = itemToInt64 (item)
			
			if (int64 > max) max = int64
			
			found = true
			
		} catch (skip: Skip) {}
		
	}
	
	if (!found) throw EmptyException
	
	return max
	
}




inline fun <Item> List <out Item>?.maxInt64 (

	or: Int64,

	@Skippable itemToInt64: (Item) -> Int64

): Int64 {

	if (this == null) return or

	try {

		return maxInt64OrThrowEmpty (itemToInt64)

	} catch (exception: EmptyException) {

		return or

	}

}
