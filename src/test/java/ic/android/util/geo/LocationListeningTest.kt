package ic.android.util.geo

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import ic.android.TestActivity
import ic.android.TestApp
import ic.android.app.thisApp
import ic.util.geo.Location
import ic.util.geo.lastKnownLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class LocationListeningTest {

	private fun fix (latitude: Double, longitude: Double) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
		shadowOf(thisApp.getSystemService(LocationManager::class.java)).simulateLocation(
			android.location.Location(GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude }
		)
		shadowOf(Looper.getMainLooper()).idle()
	}

	@Test fun anActivityHearsLocationWhileResumedAndKeepsTheLastKnownOne() {
		shadowOf(thisApp).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
		val controller = Robolectric.buildActivity(TestActivity::class.java).setup()
		val activity = controller.get()
		activity.startListenLocation()
		fix(50.45, 30.52)
		assertEquals(listOf("location 50.45 30.52"), activity.events)
		assertEquals(Location(50.45, 30.52), lastKnownLocation)
		controller.pause()
		fix(46.48, 30.73)
		assertEquals(Location(50.45, 30.52), lastKnownLocation)
		// Back in front, the fresh last known location comes at once, then new fixes again.
		controller.resume()
		fix(46.48, 30.73)
		assertEquals(listOf("location 50.45 30.52", "location 50.45 30.52", "location 46.48 30.73"), activity.events)
		activity.stopListenLocation()
		fix(49.84, 24.03)
		assertEquals(3, activity.events.size)
	}

}
