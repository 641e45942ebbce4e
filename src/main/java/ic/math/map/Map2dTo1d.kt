/*
 * Interleaves bits recursively: bits of x go to even positions and bits of y to odd positions.
 */
package ic.math.map

private val Zero: ULong = 0u
private val One: ULong = 1u
private val Two: ULong = 2u
private val Three: ULong = 3u
private val Four: ULong = 4u

/**
 * For example (2, 3) gives map(1, 1) * 4 + map(0, 1) = 3 * 4 + 2 = 14.
 */
fun map2dTo1d(x: ULong, y: ULong): ULong =
    if ((x == Zero) && (y == Zero)) Zero
    else if ((x == One) && (y == Zero)) One
    else if ((x == Zero) && (y == One)) Two
    else if ((x == One) && (y == One)) Three
    else (map2dTo1d(x / Two, y / Two) * Four + map2dTo1d(x % Two, y % Two))
