/*
 * Returns length random bytes drawn from the shared Random.Global.
 */
package ic.math.rand

fun getRandomByteArray (length: Int) = Random.Global.getNextByteArray(length)
