/*
 * Maps a value linearly between ranges; e.g. 5 in 0..10 to 100..200 gives 150.
 */
package ic.math

inline fun Float.renormalize(
    oldStart: Float, oldEnd: Float,
    newStart: Float, newEnd: Float
): Float =
    (this - oldStart) / (oldEnd - oldStart) * (newEnd - newStart) + newStart
