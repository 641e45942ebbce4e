/*
 * Flattens a collection of collections into one new list, appending each child's items in turn
 * with duplicates kept.
 */
package ic.struct.collection.ext.copy

import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> Collection<Collection<Item>>.copyJoinCollectionOfCollections(): List<Item> =

	DefaultEditableList<Item>().apply {

		this@copyJoinCollectionOfCollections.doForEach { child ->
			child.doForEach { add(it) }
		}
	}


fun <Item> Collection<List<Item>>.copyJoinCollectionOfLists(): List<Item> =

	DefaultEditableList<Item>().apply {

		this@copyJoinCollectionOfLists.doForEach { child ->

			for (i in 0 until child.length) {
				// Lists are read by index from 0 to length - 1, so each child's order is kept in
				// the result.
				add(child[i])
			}
		}
	}
