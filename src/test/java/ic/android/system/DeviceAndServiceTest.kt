/*
 * Checks the device identity helpers and the service helpers. getDeviceName joins maker and model
 * with the maker capitalized, and the maker is not repeated when the model already starts with it.
 * getDeviceId returns the ANDROID_ID secure setting. A service started through startService
 * receives its extras, and makeForeground posts an ongoing notification in a channel with no
 * sound.
 */
package ic.android.system

import android.app.Notification.FLAG_ONGOING_EVENT
import android.app.NotificationManager
import android.provider.Settings
import ic.android.TestApp
import ic.android.TestService
import ic.android.app.thisApp
import ic.android.service.commands.startService
import ic.android.service.ext.makeForeground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DeviceAndServiceTest {

	@Test fun theDeviceIsNamedByMakerAndModelAndKnownByItsAndroidId() {
		ShadowBuild.setManufacturer("google")
		ShadowBuild.setModel("Pixel 7")
		assertEquals("Google Pixel 7", getDeviceName())
		ShadowBuild.setManufacturer("samsung")
		ShadowBuild.setModel("samsung SM-A536")
		// Maker "samsung" with model "samsung SM-A536" gives "Samsung SM-A536", not "Samsung
		// samsung SM-A536".
		assertEquals("Samsung SM-A536", getDeviceName())
		Settings.Secure.putString(thisApp.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
		assertEquals("a1b2c3", getDeviceId())
	}

	@Test fun aServiceStartsWithItsExtrasAndGoesForegroundWithASilentOngoingNotification() {
		thisApp.startService<TestService>("orderId" to 7L)
		val intent = shadowOf(thisApp).nextStartedService
		assertEquals(TestService::class.java.name, intent.component!!.className)
		// The Long 7L comes back through getLongExtra, so the pair was stored as a long extra.
		assertEquals(7L, intent.getLongExtra("orderId", 0))
		val service = Robolectric.buildService(TestService::class.java).create().get()
		service.makeForeground(
			channelId = "sync", channelName = "Sync", notificationId = 3,
			smallIconResId = android.R.drawable.ic_dialog_info, title = "Syncing"
		)
		assertTrue(shadowOf(service).lastForegroundNotification.flags and FLAG_ONGOING_EVENT != 0)
		// The channel that makeForeground creates has a null sound, which keeps the foreground
		// notification silent.
		assertNull(thisApp.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("sync").sound)
	}

}
