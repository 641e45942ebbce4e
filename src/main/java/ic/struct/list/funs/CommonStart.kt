/*
 * Finds the shared prefix of two lists, either as a new editable list of its items or just as its
 * length, scanning from index 0 until the first unequal pair.
 */
package ic.struct.list.funs

import ic.base.escape.breakable.Break
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

/**
 * The items kept are taken from a, compared with b's by equals through the != operator.
 */
fun <Item, AItem: Item, BItem: Item> commonStart(

	a : List<AItem>,
	b : List<BItem>

) : List<Item> {
	
	val list = DefaultEditableList<Item>()
	
	val length = if (a.length < b.length) a.length else b.length
	
	var i = 0L
	
	while (i < length) {
		
		// A Break thrown by either list's get ends the scan early, keeping the prefix found so
		// far.
		try {
		
			val item = a[i]
			
			if (item != b[i]) break
			
			else list.add(item)
		
		} catch (exception: Break) { break }
		
		i++
		
	}
	
	return list
	
}

fun commonStartLength(a : List<*>, b : List<*>) : Int {

	val length = if (a.length < b.length) a.length else b.length

	var count = 0L

	var i = 0L

	while (i < length) {

		try {

			if (a.get(i) != b.get(i)) break

			else count++

		} catch (_: Break) { break }

		i++

	}

	// E.g. [1,2,3] and [1,2,4] count 2; the count is kept as Long and narrowed to Int here.
	return count.toInt()

}
