/*
 * Picks the item at an index below size that comes from a Random seeded with seed.
 */
package ic.base.arrays.ext

import ic.math.rand.Random

fun <Item : Any> Array<Item>.getRandom (seed: String): Item =
	this[Random(seed = seed).getNextInt32(below = size)]
