/*
 * Shows a FloatArray as a list of Float, read live on every access without copying it.
 */
package ic.struct.list.fromarray

import ic.struct.list.BaseList

class ListFromFloat32Array(
	private val array : FloatArray,
	private val isArrayImmutable: Boolean
): BaseList<Float>() {

	/**
	 * Reports whatever the caller passed; nothing checks the array itself.
	 */
	final override val isListImmutable get() = isArrayImmutable

	final override val length: Long get() = array.size.toLong()

	override fun implementGet(index: Long): Float = array[index.toInt()]
	
}
