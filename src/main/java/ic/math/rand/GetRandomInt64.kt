/*
 * Long results lie in [0, below) or [from, to). Seeded forms rebuild Random(seed), so each seed
 * repeats its result.
 */
package ic.math.rand

fun randomInt64 () = Random.Global.getNextInt64()

fun randomInt64 (below: Long) = Random.Global.getNextInt64(below)

fun randomInt64 (seed: String, limit: Long) = Random(seed).getNextInt64(limit)

fun randomInt64 (from: Long, to: Long) = from + randomInt64(to - from)

fun randomInt64 (seed: String, from: Long, to: Long) = from + randomInt64(seed, to - from)
