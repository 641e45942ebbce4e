/*
 * Sends a new token and a data-only push to the Firebase messaging service. The token must be
 * saved, and both must reach TestApp's hooks in order.
 */
package ic.android.ms.google.messaging

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import ic.android.TestApp
import ic.android.app.thisApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class MessagingTest {

	@Test fun aNewTokenIsKeptAndItAndAPushMessageReachTheApp() {
		val app = thisApp as TestApp
		app.events.clear()
		val service = FirebaseMessagingService()
		service.onNewToken("token-1")
		assertEquals("token-1", savedFirebaseInstanceIdToken)
		service.onMessageReceived(RemoteMessage(Bundle().apply {
			putString("from", "orders")
			putString("orderId", "12")
		}))
		// The title is null because the message carries only data. "from" is read from the bundle
		// key of that name.
		assertEquals(listOf("token token-1", "message from orders: null 12"), app.events)
	}

}
