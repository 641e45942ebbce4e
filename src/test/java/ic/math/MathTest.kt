/*
 * Checks numeric helpers against exact expected values: distances, normalization, smoothing,
 * rounding to a set of values, and clamping. It also covers integer logarithms, signed-to-unsigned
 * and 2-D index mapping, and differences on a circle.
 */
package ic.math

import ic.math.circle.funs.diffInCircle
import ic.math.ext.clamp
import ic.math.funs.cartesian
import ic.math.funs.cosOfNormalizedFullPeriod
import ic.math.funs.logCeil
import ic.math.map.map2dTo1d
import ic.math.map.mapSignedToUnsigned
import org.junit.Assert.assertEquals
import org.junit.Test

class MathTest {

	@Test fun numbersMapRoundAndMeasure() {
		assertEquals(5.0, cartesian(3.0, 4.0), 0.0)
		assertEquals(1.0f, cosOfNormalizedFullPeriod(1.0f), 1e-6f)
		// (3 - 2) / (6 - 2) = 0.25.
		assertEquals(0.25, 3.0.normalize(2.0, 6.0), 0.0)
		// Matches 3x² − 2x³ at 0.25: 0.1875 − 0.03125 = 0.15625.
		assertEquals(0.15625, smoothStep(0.25), 0.0)
		assertEquals(2.0f, 2.4f.roundToClosest(1.0f, 2.0f, 5.0f), 0.0f)
	}

	@Test fun clampKeepsIntegersBelowTheUpperBound() {
		// The Int clamp gives 9 for an upper bound of 10, while the Double clamp below gives 10.0.
		assertEquals(9, 15.clamp(0, 10))
		assertEquals(10.0, 15.0.clamp(0.0, 10.0), 0.0)
		assertEquals(0, (-3).clamp(0, 10))
		// A Long bound past the Int range is no limit for an Int
		assertEquals(5, 5.clamp(0, Long.MAX_VALUE))
	}

	@Test(timeout = 5000) fun logCeilCountsUpToTheTopOfTheIntRange() {
		assertEquals(3, logCeil(2, 5))
		// 2^31 is the first power of 2 above Int.MAX_VALUE, and the timeout catches a loop that
		// never gets there.
		assertEquals(31, logCeil(2, Int.MAX_VALUE))
	}

	@Test fun signedCoordinatesInterleaveIntoOneIndex() {
		assertEquals(listOf(0uL, 1uL, 2uL, 3uL), listOf(0L, -1L, 1L, -2L).map(::mapSignedToUnsigned))
		// 14 is what spreading 2 (binary 10) onto even bit positions and 3 (binary 11) onto odd
		// ones gives: 4 + 2 + 8.
		assertEquals(14uL, map2dTo1d(2uL, 3uL))
	}

	@Test fun circleDifferenceTakesTheShortWay() {
		assertEquals(-2, diffInCircle(350, 352, 0, 360))
		// 10 − 350 = −340, which wraps by 360 to 20.
		assertEquals(20, diffInCircle(10, 350, 0, 360))
		assertEquals(2.toByte(), diffInCircle(1.toByte(), 255.toByte(), 0, 256))
	}

}
