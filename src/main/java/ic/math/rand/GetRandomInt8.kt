/*
 * Low 8 bits of a random Int from Random.Global.
 */
package ic.math.rand

fun getRandomInt8 () = Random.Global.getNextInt8()
