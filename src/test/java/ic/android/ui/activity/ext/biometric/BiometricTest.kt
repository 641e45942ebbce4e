/*
 * Checks that isBiometricSupported follows the BiometricManager shadow's canAuthenticate answer.
 * When the device cannot authenticate, requestBiometric reports an error through TestActivity's
 * events at once. On an activity of the plain Activity class, requestBiometric throws
 * NotSupportedException.Runtime instead.
 */
package ic.android.ui.activity.ext.biometric

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import ic.android.TestActivity
import ic.android.TestApp
import ic.base.throwables.NotSupportedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BiometricTest {

	@Test fun biometricsAreSupportedOnlyWhenTheDeviceCanAuthenticateAndOtherwiseFailAtOnce() {
		val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
		// The shadow of the system BiometricManager lets the test choose what canAuthenticate
		// answers.
		val biometricManager = Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java))
		biometricManager.setCanAuthenticate(false)
		assertFalse(activity.isBiometricSupported())
		activity.requestBiometric("Sign in", "Cancel")
		// The error is logged without idling any looper, so it is reported synchronously.
		assertEquals(listOf("biometric error"), activity.events)
		biometricManager.setCanAuthenticate(true)
		assertTrue(activity.isBiometricSupported())
		val plainActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
		// TestActivity gets a callback where this activity throws, so the type of activity decides
		// the outcome.
		assertThrows(NotSupportedException.Runtime::class.java) { plainActivity.requestBiometric("Sign in", "Cancel") }
	}

}
