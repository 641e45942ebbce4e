/*
 * Adapts a Kotlin MutableList to BaseEditableList by forwarding each operation to it, so every
 * change writes straight through to the wrapped list.
 */
package ic.struct.list.editable.fromklist

import ic.struct.list.editable.BaseEditableList

class EditableListFromKotlinMutableList <Item: Any> (
	private val mutableList: MutableList<Item>
) : BaseEditableList<Item>() {

	override val length: Long get() = mutableList.size.toLong()

	override fun implementGet (index: Long): Item =
		mutableList[index.toInt()]

	override fun implementSet (index: Long, item: Item) {
		mutableList.set(index.toInt(), item)
	}

	override fun implementInsert (index: Long, item: Item) =
		mutableList.add(index.toInt(), item)

	override fun implementRemove (index: Long) {
		mutableList.removeAt(index.toInt())
	}

	/**
	 * shuffle uses the standard library's in-place shuffle of the wrapped list.
	 */
	override fun shuffle () {
		mutableList.shuffle()
	}

}
