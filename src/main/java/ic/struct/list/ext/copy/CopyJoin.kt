/*
 * Flattens a list of lists or collections into one new list, appending inner items in
 * outer-then-inner order; e.g. [[a],[b,c]] gives [a,b,c].
 */
package ic.struct.list.ext.copy

import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item : Any?> List<List<Item>>.copyJoinListOfLists() : List<Item> = DefaultEditableList<Item>().apply {

	this@copyJoinListOfLists.doForEach { iList ->

		iList.doForEach { iItem ->

			add(iItem)

		}

	}

}


/**
 * Same flattening, but each inner element may be any Collection, read in the order its doForEach
 * yields.
 */
fun <Item : Any?> List<Collection<Item>>.copyJoinListOfCollections() : List<Item> = DefaultEditableList<Item>().apply {

	this@copyJoinListOfCollections.doForEach { iCollection ->

		iCollection.doForEach { iItem ->

			add(iItem)

		}
	}

}
