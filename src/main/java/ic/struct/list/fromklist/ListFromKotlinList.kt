/*
 * Wraps a Kotlin List as this library's list, reading size and items through it on every access,
 * so later changes to a mutable source show through.
 */
package ic.struct.list.fromklist

import ic.struct.list.BaseList

class ListFromKotlinList<Item>(

	private val kotlinList: List<Item>,
	private val isKotlinListImmutable: Boolean

) : BaseList<Item>() {
	
	final override val isListImmutable get() = isKotlinListImmutable
	
	final override val length get() = kotlinList.size.toLong()
	
	override fun implementGet(index: Long): Item = kotlinList[index.toInt()]
	
}
