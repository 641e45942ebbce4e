/*
 * Hashes bytes as hash = 31 * hash + byte from 0, so [1, 2] gives 33.
 */
package ic.base.arrays.funs

fun calculateHashCodeOf (of: ByteArray): Int {
	var hash = 0
	of.indices.forEach { i ->
		hash = 31 * hash + of[i]
	}
	return hash
}
