/*
 * Checks that showToast shows its text and that showAlert displays the message and holds back the
 * activity's finish. A finish requested while the alert shows waits until the alert's button is
 * pressed. The press runs the callback once, dismisses the dialog and lets the finish proceed.
 */
package ic.android.ui.alert

import android.app.AlertDialog
import android.os.Looper
import ic.android.TestActivity
import ic.android.TestApp
import ic.android.ui.toast.showToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AlertsAndToastsTest {

	@Test fun aToastShowsItsTextAndAnAlertHoldsTheActivitysFinishUntilItsButton() {
		val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
		showToast("Saved")
		assertEquals("Saved", ShadowToast.getTextOfLatestToast())
		var clicks = 0
		activity.showAlert(title = "Order", message = "Sent", buttonText = "OK") { clicks++ }
		val dialog = ShadowAlertDialog.getLatestAlertDialog()
		assertEquals("Sent", shadowOf(dialog).message.toString())
		activity.finish()
		// A finish requested while the alert is showing is held back.
		assertFalse(activity.isFinishing)
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
		// Idles the main looper so work posted by the click runs. After that the callback has run
		// once, the dialog is gone and the held finish has gone through.
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(1, clicks)
		assertFalse(dialog.isShowing)
		assertTrue(activity.isFinishing)
	}

}
