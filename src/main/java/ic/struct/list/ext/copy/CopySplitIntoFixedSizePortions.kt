/*
 * Cuts the list into consecutive portions of portionSize items. A nullable buffer is created
 * lazily, appended to the result once full, and reset to null. A non-null buffer after the loop is
 * the short tail, padded with fillGapsOrSkip. With 7 items and size 3, this gives [a,b,c],
 * [d,e,f], [g,…]. The default filler throws Skip, which stops the padding.
 */
package ic.struct.list.ext.copy

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.base.escape.skip.skippable
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

fun <OldItem, NewItem> List<OldItem>.copySplitIntoFixedSizePortions (

	portionSize: Int,

	convertItem: (index: Long, item: OldItem) -> NewItem,

	fillGapsOrSkip: () -> NewItem = { throw Skip }

) : List<List<NewItem>> {

	// The size check runs only outside the Production tier. In Production, a non-positive size
	// goes unchecked.
	if (tier !== Tier.Production && portionSize <= 0) throw AssertionError(null)

	val newList = DefaultEditableList<List<NewItem>>()

	var buffer: EditableList<NewItem>? = null

	var index = 0L

	@Suppress("RedundantSamConstructor")

	breakableForEach(
		action = {
			buffer = (buffer ?: DefaultEditableList<NewItem>()).let { buffer ->

				val newItem = convertItem(index, it)

				buffer.add(newItem)

				// Returning null makes the next item open a fresh buffer, so an emitted portion is
				// never modified again.
				if (buffer.length.toInt() == portionSize) {

					newList.add(buffer)

					null
				}
				else buffer
			}
			index++
		}
	)

	buffer?.also { buffer: EditableList<NewItem> ->

		@Suppress("RedundantSamConstructor")

		skippable {
			// The tail is appended whether padding completed or Skip cut it short.
			while (buffer.length < portionSize) {
				val gapFiller = fillGapsOrSkip()
				buffer.add(gapFiller)
			}
		}

		newList.add(buffer)
	}

	return newList
}


/**
 * Same chunking, without conversion, so portions hold the original items plus any fillers.
 */
fun <Item, OldItem: Item, NewItem: Item> List<OldItem>.copySplitIntoFixedSizePortions (

	portionSize: Int,

	fillGapsOrSkip: () -> NewItem = { throw Skip }

) : List<List<Item>> {

	if (tier !== Tier.Production && portionSize <= 0) throw AssertionError(null)

	val newList = DefaultEditableList<List<Item>>()

	var buffer: EditableList<Item>? = null

	@Suppress("RedundantSamConstructor")

	breakableForEach(
		action = {
			buffer = (buffer ?: DefaultEditableList<Item>()).let { buffer: EditableList<Item> ->

				buffer.add(it)

				if (buffer.length.toInt() == portionSize) {
					newList.add(buffer)
					null
				}
				else buffer
			}
		}
	)

	buffer?.also { buffer: EditableList<Item> ->

		@Suppress("RedundantSamConstructor")
		skippable {
			while (buffer.length < portionSize) {
				buffer.add(fillGapsOrSkip())
			}
		}

		newList.add(buffer)
	}

	return newList
}
