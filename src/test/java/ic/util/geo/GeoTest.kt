/*
 * Checks great-circle distances: one degree of latitude is 111195 m, the arc of one degree on a
 * 6371 km sphere, and identical points give 0.
 */
package ic.util.geo

import org.junit.Assert.assertEquals
import org.junit.Test

class GeoTest {

	@Test fun distanceIsTheGreatCircleOne() {
		assertEquals(111195f, getDistanceInM(Location(50.0, 30.0), Location(51.0, 30.0)), 1f)
		assertEquals(0f, getDistanceInM(Location(50.0, 30.0), Location(50.0, 30.0)), 0f)
		// Kyiv to Lviv is about 469 km.
		assertEquals(469f, getDistanceInKm(Location(50.4501, 30.5234), Location(49.8397, 24.0297)), 2f)
	}

}
