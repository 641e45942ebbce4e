/*
 * Averages a per-item Double mapping over the list in index order; avgOfOrThrow raises
 * EmptyException for an empty list, and the other forms turn that into RuntimeException, the given
 * fallback or null.
 */
package ic.struct.list.ext.reduce.avg

import ic.base.throwables.EmptyException
import ic.struct.list.List

@Throws(EmptyException::class)
inline fun <Item> List<Item>.avgOfOrThrow(
	itemToFloat64: (item: Item) -> Double
) : Double {
	var sum = 0.0
	val length = length
	var index = 0L; var count = 0L
	var item: Item
	while (index < length) {
		item = this[index++]
		sum += itemToFloat64(item)
		count++
	}
	// With no items the result would be 0.0 divided by 0, so emptiness is reported instead; for
	// example, mapped values 2, 4 and 9 give 15.0 / 3 = 5.0.
	if (count <= 0) throw EmptyException
	return sum / count
}


inline fun <Item> List<Item>.avgOf(
	itemToFloat64: (item: Item) -> Double
): Double = try { avgOfOrThrow(itemToFloat64) } catch (_: EmptyException) { throw RuntimeException() }

inline fun <Item> List<Item>.avgOf(
	or: Double,
	itemToFloat64: (item: Item) -> Double
): Double = try { avgOfOrThrow(itemToFloat64) } catch (_: EmptyException) { or }

inline fun <Item> List<Item>.avgOfOrNull(
	itemToFloat64: (item: Item) -> Double
): Double? = try { avgOfOrThrow(itemToFloat64) } catch (_: EmptyException) { null }
