/*
 * Builds the immutable range 0 until length, so index i yields i.
 */
package ic.struct.list.int32range

fun Int32Range(length: Int): Int32Range {
	return object : Int32Range() {

		override val from get() = 0
		override val to get() = length
		override val isRangeImmutable get() = true
		
	}
}
