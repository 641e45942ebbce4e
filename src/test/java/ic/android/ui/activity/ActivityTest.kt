/*
 * Tests the activity helpers, using TestActivity, which logs callbacks into its `events`. It
 * covers the global activity registry and the last foreground activity, starting an activity for a
 * result and reading the answer, and how permission results map to granted or denied. It also
 * covers the order in which blocking back-button listeners are served, and finish being held while
 * defers are open. Each test instance builds its own activity through one controller, which the
 * first test later drives to destroy.
 */
package ic.android.ui.activity

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import ic.android.OtherTestActivity
import ic.android.TestActivity
import ic.android.TestApp
import ic.android.ui.activity.all.allActivities
import ic.android.ui.activity.all.lastForegroundActivity
import ic.android.ui.activity.ext.listenBackButtonBlocking
import ic.android.ui.activity.ext.nav.finishWithResult
import ic.android.ui.activity.ext.nav.startActivityForResult
import ic.android.ui.activity.ext.permissions.requestPermission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ActivityTest {

	private val controller = Robolectric.buildActivity(TestActivity::class.java).setup()
	private val activity = controller.get()

	@Test fun anActivityStartsAnotherAndGetsItsResultBack() {
		// After setup the activity is registered and is the last foreground one; after destroy it
		// is no longer registered.
		assertTrue(allActivities.contains(activity))
		assertSame(activity, lastForegroundActivity)
		activity.startActivityForResult(OtherTestActivity::class, 7, "question" to "meaning")
		val started = shadowOf(activity).nextStartedActivityForResult
		assertEquals(OtherTestActivity::class.java.name, started.intent.component!!.className)
		assertEquals("meaning", started.intent.getStringExtra("question"))
		val other = Robolectric.buildActivity(OtherTestActivity::class.java, started.intent).setup().get()
		other.finishWithResult("answer" to "42")
		assertTrue(other.isFinishing)
		// The result intent that finishWithResult set on `other` is handed to `activity` through
		// its shadow, as the system would deliver it.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(other).resultIntent)
		// The logged line names the started class and carries the "answer" extra that
		// finishWithResult set.
		assertEquals(listOf("result of OtherTestActivity: 42"), activity.events)
		controller.pause().stop().destroy()
		assertFalse(allActivities.contains(activity))
	}

	@Test fun aPermissionRequestIsGrantedOnlyWhenEveryPermissionIs() {
		activity.requestPermission(CAMERA)
		// requestPermission sends request code 4096.
		assertEquals(4096, shadowOf(activity).lastRequestedPermission.requestCode)
		activity.onRequestPermissionsResult(4096, arrayOf(CAMERA), intArrayOf(PERMISSION_GRANTED))
		activity.onRequestPermissionsResult(4096, arrayOf(CAMERA, ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
		activity.onRequestPermissionsResult(4096, arrayOf(), intArrayOf())
		// Only results for code 4096 count. All granted logs "granted"; any denial logs "denied";
		// empty arrays log "denied"; code 1 logs nothing. That gives three entries.
		activity.onRequestPermissionsResult(1, arrayOf(CAMERA), intArrayOf(PERMISSION_GRANTED))
		assertEquals(listOf("granted", "denied", "denied"), activity.events)
		shadowOf(activity.application).grantPermissions(CAMERA)
		// Once the permission is already granted, a new request reports "granted" at once without
		// waiting for a result callback.
		activity.requestPermission(CAMERA)
		assertEquals(listOf("granted", "denied", "denied", "granted"), activity.events)
	}

	@Test fun backGoesToTheLastBlockingListenerAndAFinishWaitsForEveryDefer() {
		val first = activity.listenBackButtonBlocking { activity.events += "first" }
		val second = activity.listenBackButtonBlocking { activity.events += "second" }
		// Back goes only to the most recently added blocking listener; after that one is canceled,
		// the earlier one gets the next press.
		activity.onBackPressed()
		second.cancel()
		activity.onBackPressed()
		first.cancel()
		assertEquals(listOf("second", "first"), activity.events)
		activity.deferFinish()
		activity.deferFinish()
		// finish is held while either defer is open and happens only when the second undeferFinish
		// releases the last one.
		activity.finish()
		activity.undeferFinish()
		assertFalse(activity.isFinishing)
		activity.undeferFinish()
		assertTrue(activity.isFinishing)
	}

}
