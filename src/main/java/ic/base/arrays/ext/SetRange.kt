/*
 * Copies all of subArray into this array from startIndex on; the Long overload narrows startIndex
 * with toInt().
 */
package ic.base.arrays.ext

fun ByteArray.setRange(startIndex: Int, subArray: ByteArray) {
	val length = subArray.size
	var i = 0
	var j = 0
	while (i < length) {
		this[startIndex + j] = subArray[i]
		i++
		j++
	}
}

fun ByteArray.setRange(startIndex: Long, subArray: ByteArray) {
	this.setRange(startIndex.toInt(), subArray = subArray)
}
