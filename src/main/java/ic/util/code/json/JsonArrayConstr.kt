/*
 * Builds JsonArray instances backed by JsonArrayFromOrgJson: the no-argument form makes an empty
 * array, and every other overload except the deprecated one fills such an array by adding items in
 * source order. Sequence and List sources are walked with an iterator until it throws End, and the
 * converting overloads drop any item whose converter throws Skip.
 */
package ic.util.code.json

import ic.base.escape.skip.Skip
import ic.base.throwables.End
import ic.base.throwables.NotSupportedException
import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.sequence.Sequence
import ic.util.code.json.impl.JsonArrayFromOrgJson

fun JsonArray () : JsonArray {
	return JsonArrayFromOrgJson()
}

@Deprecated(message = "Use JsonArray.parse")
fun JsonArray (jsonString: String) : JsonArray {
	// Always throws regardless of the input string.
	throw NotSupportedException.Runtime("Deprecated")
}

fun JsonArray (vararg items: Any?) : JsonArray {

	val array = JsonArray()

	for (item in items.iterator()) array.add(element = item)

	return array

}

fun JsonArray (items: Collection<*>) : JsonArray {

	val array = JsonArray()

	items.doForEach { item -> array.add(element = item) }

	return array

}

fun JsonArray (items: Sequence<*>) : JsonArray {

	val array = JsonArray()

	val iterator = items.newIterator()

	while (true) {
		// End marks that the iterator is exhausted, so catching it is the normal exit that returns
		// the filled array.
		try {
			array.add(element = iterator.getNextOrThrowEnd())
		} catch (_: End) {
			return array
		}
	}

}

fun JsonArray (items: List<*>) : JsonArray {

	val array = JsonArray()

	val iterator = items.newIterator()

	while (true) {
		try {
			array.add(element = iterator.getNextOrThrowEnd())
		} catch (_: End) {
			return array
		}
	}

}

fun JsonArray (items: Iterable<*>) : JsonArray {

	val array = JsonArray()

	for (item in items) array.add(element = item)

	return array

}

fun <SourceItem> JsonArray (
	sourceItems: Collection<SourceItem>,
	convertItem: (item: SourceItem) -> Any?
) : JsonArray {
	val array = JsonArray()
	sourceItems.doForEach { item ->

		try {
			array.add(convertItem(item))
		} catch (_: Skip) {}

	}
	return array
}

inline fun <SourceItem> JsonArray (
	sourceItems: Iterable<SourceItem>,
	convertItem: (item: SourceItem) -> Any?
) : JsonArray {
	val array = JsonArray()
	for (item in sourceItems) {

		try {
			array.add(convertItem(item))
		} catch (_: Skip) {}

	}
	return array
}
