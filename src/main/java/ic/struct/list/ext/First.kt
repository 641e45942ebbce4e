/*
 * Reads the item at index 0 in several forms: by plain get, or by getOrThrowIndexOutOfBounds with
 * an empty list mapped to EmptyException, null or Skip.
 */
package ic.struct.list.ext

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.EmptyException
import ic.base.throwables.IndexOutOfBoundsException
import ic.struct.list.List

@Deprecated("Use firstOrThrow")
fun <Item> List <out Item>.getFirstOrThrowEmpty(): Item {
	
	try { return getOrThrowIndexOutOfBounds (index = 0L) }
	
	catch (exception: IndexOutOfBoundsException) {
		
		throw EmptyException
		
	}
	
}




val <Item> List <out Item>.firstOrThrow: Item get() {
	
	try { return getOrThrowIndexOutOfBounds (index = 0L) }
	
	catch (exception: IndexOutOfBoundsException) {
		
		throw EmptyException
		
	}
	
}




/**
 * JvmName keeps this function's JVM name apart from the getter of the first property, which would
 * otherwise also be getFirst.
 */
@Deprecated("Use first")
@JvmName("getFirstFun")
fun <Item> List <out Item>.getFirst(): Item =
	
	get(0)




/**
 * Unlike firstOrThrow, this calls plain get, so an empty list fails however get fails rather than
 * with EmptyException.
 */
val <Item> List <out Item>.first: Item get() = get(0)




@Deprecated("Use firstOrNull")
@JvmName("getFirstOrNullFun")
fun <Item> List <out Item>.getFirstOrNull(): Item? {
	
	try { return getOrThrowIndexOutOfBounds (index = 0L) }
	
	catch (exception: IndexOutOfBoundsException) { return null }
	
}




val <Item> List <out Item>.firstOrNull: Item? get() {
	
	try { return getOrThrowIndexOutOfBounds (index = 0L) }
	
	catch (exception: IndexOutOfBoundsException) { return null }
	
}




@Skippable
fun <Item: Any> List <out Item>.getFirstOrSkip(): Item {
	
	try { return getOrThrowIndexOutOfBounds (index = 0L) }
	
	catch (exception: IndexOutOfBoundsException) { throw Skip }
	
}
