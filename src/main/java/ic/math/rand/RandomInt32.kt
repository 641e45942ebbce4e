/*
 * Int draws from Random.Global or a per-call Random(seed). Ranges are half-open, [0, below) or
 * [from, to).
 */
package ic.math.rand

fun randomInt32 () = Random.Global.getNextInt32()

fun randomInt32 (below: Int) = Random.Global.getNextInt32(below)

fun randomInt32 (from: Int, to: Int) = Random.Global.getNextInt32(from, to)

fun randomInt32 (seed: String, limit: Int) = Random(seed).getNextInt32(limit)

fun randomInt32 (seed: String, from: Int, to: Int) = Random(seed).getNextInt32(from, to)
