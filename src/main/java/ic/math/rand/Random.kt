/*
 * Wraps kotlin.random.Random, seeded by a Long, by a String's hashCode or by the current epoch
 * milliseconds. Global is one time-seeded instance shared by the file-level helpers. Every method
 * draws from the single kotlinRandom, so calls on one instance advance one sequence.
 */
package ic.math.rand

import ic.system.funs.currentEpochTimeMs
import kotlin.random.Random as KotlinRandom

class Random {
    constructor (seed: Long) { kotlinRandom = KotlinRandom(seed) }

    /**
     * Equal strings give equal sequences, and so do distinct strings with the same hashCode.
     */
    constructor (seed: String) { kotlinRandom = KotlinRandom(seed.hashCode().toLong()) }

    /**
     * Instances created within the same millisecond produce identical sequences.
     */
    constructor () {
        val startTimestamp = currentEpochTimeMs
        val startTimestampAsLong = startTimestamp.toLong()
        kotlinRandom = KotlinRandom(startTimestampAsLong)
    }

    fun getNextByteArray (length: Int): ByteArray {
        val kotlinRandom = kotlinRandom
        val result = ByteArray(length)
        kotlinRandom.nextBytes(result)
        return result
    }

    fun getNextInt8 () = getNextInt32().toByte()

    fun getNextInt32 () =  kotlinRandom.nextInt()

    /**
     * The range is half-open [from, to), and to must exceed from.
     */
    fun getNextInt32 (from: Int, to: Int) = kotlinRandom.nextInt(from, to)

    fun getNextInt64 () = kotlinRandom.nextLong()

    fun getNextInt32 (below: Int) = kotlinRandom.nextInt(below)

    fun getNextInt64 (limit: Long) = kotlinRandom.nextLong(limit)

    fun getNextFloat32 () = kotlinRandom.nextFloat()

    fun getNextFloat64 () = kotlinRandom.nextDouble()

    fun nextBoolean () = kotlinRandom.nextBoolean()

    /**
     * Clamping makes 0 never true and 1 always true. Otherwise a [0, 1) float is compared, so 0.25
     * is true on about a quarter of calls.
     */
    fun nextBoolean (probability: Float): Boolean {
        return when {
            (probability <= 0) -> false
            (probability >= 1) -> true
            else -> getNextFloat32() < probability
        }
    }

    fun nextBoolean (probability: Double): Boolean {
        return getNextFloat64() < probability
    }

    fun getNextFloat32 (limit: Float) = getNextFloat32(from = 0f, limit)

    /**
     * Scales a [0, 1) draw: with from 2, to 5 and a draw of 0.5 the result is 3.5.
     */
    fun getNextFloat32 (from: Float, to: Float): Float {
        return getNextFloat32() * (to - from) + from
    }

    fun getNextFloat64 (limit: Double) = getNextFloat64(from = 0.0, limit)

    fun getNextFloat64 (from: Double, to: Double): Double {
        return getNextFloat64() * (to - from) + from
    }

    val kotlinRandom: KotlinRandom

    companion object {
        @JvmField
        val Global = Random()
    }
}
