/*
 * Shows a DoubleArray as a list of Double, read live on every access without copying it.
 */
package ic.struct.list.fromarray

import ic.struct.list.BaseList

class ListFromFloat64Array(
	private val array : DoubleArray,
	private val isArrayImmutable: Boolean
): BaseList<Double>() {

	/**
	 * Reports whatever the caller passed; nothing checks the array itself.
	 */
	final override val isListImmutable get() = isArrayImmutable

	final override val length: Long get() = array.size.toLong()

	override fun implementGet(index: Long): Double = array[index.toInt()]
	
}
