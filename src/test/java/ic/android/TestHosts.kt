/*
 * Provides the application, activities and service that ic.android's Robolectric tests run in.
 * TestApp and TestActivity override hooks of BaseApplication and BaseActivity, and each call
 * appends a readable line to the class's events list. Tests then compare that list with the calls
 * they expect, in order. OtherTestActivity is a second activity class of the same kind, and
 * TestService binds nothing.
 */
package ic.android

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import ic.android.app.BaseApplication
import ic.android.ui.activity.BaseActivity
import ic.app.tier.Tier
import ic.struct.map.finite.FiniteMap
import ic.util.geo.Location
import kotlin.reflect.KClass

/**
 * The application of ic.android's tests: it writes down the hooks BaseApplication calls.
 */
class TestApp : BaseApplication() {

	val events = mutableListOf<String>()

	override val tier: Tier? get() = null

	override fun beforeFirstLaunch() { events += "beforeFirstLaunch" }
	override fun onLaunch() { events += "onLaunch" }
	override fun afterFirstLaunch() { events += "afterFirstLaunch" }

	override fun onMessageReceived(
		from: String?, notificationTitle: String?, notificationBody: String?, data: FiniteMap<String, String>
	) { events += "message from $from: $notificationTitle ${data["orderId"]}" }

	override fun onMessagingTokenUpdated(token: String) { events += "token $token" }

}

/**
 * An activity of ic's own kind that writes down the callbacks it gets.
 */
open class TestActivity : BaseActivity() {

	val events = mutableListOf<String>()

	override fun onPermissionGranted() { events += "granted" }
	override fun onPermissionDenied() { events += "denied" }
	override fun onActivityResult(activityClass: KClass<out Activity>, result: Bundle) {
		// Records the result's "answer" extra, which reads as null if the bundle lacks it.
		events += "result of ${activityClass.simpleName}: ${result.getString("answer")}"
	}
	override fun onLocationUpdated(location: Location) { events += "location ${location.latitude} ${location.longitude}" }
	override fun onRequestLocationFailed() { events += "location failed" }
	override fun onBiometricError() { events += "biometric error" }

}

class OtherTestActivity : TestActivity()

class TestService : Service() {
	/**
	 * Returning null means no client can bind to this service.
	 */
	override fun onBind(intent: Intent?): IBinder? = null
}
