/*
 * Reads the final item by indexing at lastIndexOrThrowEmpty; the three variants differ only in how
 * an empty list is reported.
 */
package ic.struct.list.ext.length

import ic.base.annotations.Throws
import ic.base.throwables.EmptyException
import ic.struct.list.List

val <Item> List<Item>.lastOrThrowEmpty: Item
	@Throws(EmptyException::class)
	get() = get(lastIndexOrThrowEmpty)


val <Item> List<Item>.last get() = try { lastOrThrowEmpty } catch (_: EmptyException) { throw RuntimeException() }

val <Item> List<Item>.lastOrNull get() = try { lastOrThrowEmpty } catch (_: EmptyException) { null }
