/*
 * Checks formatDistance, which uses the locale's units, decimal mark and unit words, or miles on
 * the Imperial system, and Plurality.of, which picks the grammatical form from a count's last
 * digits.
 */
package ic.util.text

import ic.util.locale.Locale
import ic.util.text.distance.DistanceUnitSystem
import ic.util.text.distance.formatDistance
import ic.util.text.natural.Plurality
import org.junit.Assert.assertEquals
import org.junit.Test

class NaturalTest {

	@Test fun distancesAreFormattedInTheLocalesUnits() {
		val american = Locale("en", "US")
		// 999.9 m is cut down to 999, not rounded up to 1 km.
		assertEquals("999 m", formatDistance(999.9f, american))
		assertEquals("1.5 km", formatDistance(1500f, american))
		assertEquals("1,5 км", formatDistance(1500f, Locale("uk", "UA")))
		assertEquals("2 mi", formatDistance(3218.688f, american, DistanceUnitSystem.Imperial))
		assertEquals(DistanceUnitSystem.Imperial, DistanceUnitSystem.byId(2))
	}

	@Test fun pluralityFollowsTheLastDigitsOfTheCount() {
		// Endings in 1 give One and 2 to 4 give Few, but 12 and 111 give Many; -22 is treated like
		// 22.
		assertEquals(
			listOf(Plurality.One, Plurality.Few, Plurality.Many, Plurality.Many, Plurality.One, Plurality.Few, Plurality.Many),
			listOf(1, 3, 5, 12, 21, -22, 111).map { Plurality.of(it) }
		)
	}

}
