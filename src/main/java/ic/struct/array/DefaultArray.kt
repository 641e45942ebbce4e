package ic.struct.array

/**
 * An array of the given length whose items start as null until set.
 */
class DefaultArray<Item>(length: Long) : BaseArray<Item>() {

	constructor(length: Int) : this(length.toLong())

	private val items = arrayOfNulls<Any?>(length.toInt())

	override val length get() = items.size.toLong()

	@Suppress("UNCHECKED_CAST")
	override fun implementGet(index: Long) = items[index.toInt()] as Item

	override fun implementSet(index: Long, item: Item) { items[index.toInt()] = item }

}
