/*
 * Zigzag map (0→0, -1→1, 1→2, -2→3); -(a + 1) avoids negating Long.MIN_VALUE.
 */
package ic.math.map

private val One: ULong = 1u
private val Two: ULong = 2u

fun mapSignedToUnsigned (a: Long): ULong =
    if (a < 0) ((-(a + 1)).toULong() * Two) + One else a.toULong() * Two
