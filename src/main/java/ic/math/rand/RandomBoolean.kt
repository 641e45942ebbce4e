/*
 * Draws true with the given probability. Seeded forms rebuild Random(seed) on each call, so a seed
 * always repeats its answer; the Float form defaults to 0.5f.
 */
package ic.math.rand

fun randomBoolean () = Random.Global.nextBoolean()

fun randomBoolean (probability: Float) = Random.Global.nextBoolean(probability)

fun randomBoolean (probability: Double) = Random.Global.nextBoolean(probability)

fun randomBoolean (seed: String, probability: Double): Boolean {
    return Random(seed).nextBoolean(probability)
}

fun randomBoolean (seed: String, probability: Float = 0.5f): Boolean {
    return Random(seed).nextBoolean(probability)
}
