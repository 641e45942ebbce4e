/*
 * Checks that getLastKnownLocation falls back to defaultLocation, with a time of EpochStart, until
 * lastKnownLocation is set; after that it returns the stored point, stamped no earlier than the
 * write, and distanceToLastKnownLocationInKm measures from that point.
 */
package ic.util.geo

import android.app.Application
import ic.android.app.thisAppOrNull
import ic.system.funs.currentEpochTimeMs
import ic.util.geo.ext.distanceToLastKnownLocationInKm
import ic.util.time.Time
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Robolectric, because the location is kept in the app's preferences.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LastKnownLocationTest {

	/**
	 * Set before each test, so code that reads thisAppOrNull finds the Robolectric application.
	 */
	@Before fun setApp() { thisAppOrNull = RuntimeEnvironment.getApplication() }

	@Test fun theLastLocationIsKeptWithItsTime() {
		defaultLocation = Location(1.0, 2.0)
		assertEquals(Location(1.0, 2.0), getLastKnownLocation())
		assertEquals(Time.EpochStart, lastKnownLocationTime)
		val before = currentEpochTimeMs
		lastKnownLocation = Location(50.0, 30.0)
		assertEquals(Location(50.0, 30.0), getLastKnownLocation())
		assertTrue(lastKnownLocationTime.epochMs >= before)
		// A point one degree of latitude north of the stored one is about 111.2 km away.
		assertEquals(111.2f, Location(51.0, 30.0).distanceToLastKnownLocationInKm, 0.1f)
	}

}
