/*
 * Tests the notification helpers through the NotificationManager shadow. showNotification posts
 * under its id in a channel it creates by id and name. The notification carries title and body, is
 * auto-cancel, and its tap intent opens the given activity with the given extras. A second
 * Notification using an existing channel id leaves that channel's first name, importance and sound
 * unchanged.
 */
package ic.android.ui.notif

import android.app.Notification.EXTRA_TEXT
import android.app.Notification.EXTRA_TITLE
import android.app.Notification.FLAG_AUTO_CANCEL
import android.app.NotificationManager
import ic.android.TestActivity
import ic.android.TestApp
import ic.android.app.thisApp
import ic.android.util.bundle.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class NotificationsTest {

	/**
	 * A getter, so each read fetches the service from the current application.
	 */
	private val manager get() = thisApp.getSystemService(NotificationManager::class.java)!!

	@Test fun aNotificationShowsInItsChannelAndATapOpensItsActivity() {
		showNotification(
			channelId = "orders", channelName = "Orders", groupId = "ready", notificationId = 5,
			smallIconResId = android.R.drawable.ic_dialog_info, title = "Order ready", body = "Take it today",
			activityToStart = ActivityToStart(TestActivity::class.java, Bundle("orderId" to 12L))
		)
		val notification = shadowOf(manager).getNotification(5)
		assertEquals("Order ready", notification.extras.getCharSequence(EXTRA_TITLE).toString())
		assertEquals("Take it today", notification.extras.getCharSequence(EXTRA_TEXT).toString())
		assertEquals("Orders", manager.getNotificationChannel("orders").name.toString())
		// Auto-cancel, so tapping the notification removes it.
		assertTrue(notification.flags and FLAG_AUTO_CANCEL != 0)
		// The shadow exposes the intent inside the content PendingIntent, showing the activity
		// class and extras taken from ActivityToStart.
		val intent = shadowOf(notification.contentIntent).savedIntent
		assertEquals(TestActivity::class.java.name, intent.component!!.className)
		assertEquals(12L, intent.getLongExtra("orderId", 0))
	}

	@Test fun aChannelKeepsTheSettingsItWasFirstMadeWith() {
		Notification(
			channelId = "quiet", channelName = "Quiet", isSoundEnabled = false, importance = NotificationImportance.Low,
			isOngoing = true, smallIconResId = android.R.drawable.ic_dialog_info
		)
		// Same channel id with a different name and default sound settings.
		Notification(channelId = "quiet", channelName = "Loud", isOngoing = false, smallIconResId = android.R.drawable.ic_dialog_info)
		val channel = manager.getNotificationChannel("quiet")
		// Name "Quiet", low importance and a null sound are all from the first call, so the second
		// call did not change the channel.
		assertEquals("Quiet", channel.name.toString())
		assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
		assertNull(channel.sound)
	}

}
