package ic.math

/**
 * The [points] must be sorted in ascending order according to their first values.
 */
fun Float.interpolateLinearly(
    vararg points: Pair<Float, Float>
): Float {

    // The first segment whose start is <= this and whose next start is > this is used. At or past
    // the last x, the last y is returned.
    for (i in points.indices) {
        if (this >= points[i].first) { // .x1 <= this
            if (i == points.size - 1) {

                return points[i].second // .y1

            } else if (this < points[i + 1].first) { // .x2 > this

                // With x from 0 to 10 and y from 0 to 100, 2.5 gives t = 0.25 and y = 25.
                val t: Float = (this - points[i].first) /
                    ((points[i + 1].first) - (points[i].first))

                return points[i].second + // .y1
                    (
                        t * (
                            (points[i + 1].second) - // .y2
                            (points[i].second)       // .y1
                        )
                    )

            }
        }
    }

    // Reached when this is below the first x, so the result is clamped to the first y.
    return points[0].second // .y1

}
