/*
 * Wraps getOrThrowIndexOutOfBounds so an out-of-range index produces a fallback instead: a lazily
 * computed default, null, or a Skip throw.
 */
package ic.struct.list.ext

import ic.base.primitives.int64.Int64
import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.IndexOutOfBoundsException
import ic.struct.list.List

/**
 * or runs only when the index is out of range.
 */
inline fun <Item: Any> List <out Item>.get (index: Int64, or: () -> Item): Item {
	
	try { return getOrThrowIndexOutOfBounds (index) }
	catch (exception: IndexOutOfBoundsException) { return or() }
	
}




fun <Item> List <out Item>.getOrNull (index: Int64): Item? {
	
	try { return getOrThrowIndexOutOfBounds (index) }
	catch (exception: IndexOutOfBoundsException) { return null }
	
}




/**
 * The Int overload widens the index and delegates to the Int64 version.
 */
fun <Item> List <out Item>.getOrNull (index: Int): Item? =
	
	getOrNull (index.toLong())




@Skippable
fun <Item: Any> List <out Item>.getOrSkip (index: Int64): Item {
	
	try { return getOrThrowIndexOutOfBounds (index) }
	
	catch (exception: IndexOutOfBoundsException) { throw Skip }
	
}




/**
 * A null index returns null without touching the list.
 */
fun <Item> List <out Item>.getOrNull (index: Int64?): Item? =
	
	if (index == null) null else try { getOrThrowIndexOutOfBounds (index) }
	catch (exception: IndexOutOfBoundsException) { null }
