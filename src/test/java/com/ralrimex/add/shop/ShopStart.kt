package com.ralrimex.add.shop

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.io.cart.getCartApi
import com.ralrimex.add.models.User
import com.ralrimex.add.utils.Utils
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import java.time.Duration

/**
 * The app's start for the shop and pharmacy screens: a saved user in Kyiv (location on, the geocoder naming the
 * city) with an empty cart, SplashActivity, then the MainActivity it starts. The main looper runs with time going on: the
 * pull-to-refresh layouts that start these screens' loads scroll by posting themselves until their scroller's
 * time is up, which a looper idled at one instant never reaches.
 */
object ShopStart {

	const val PHONE = 380501234567L

	val locationManager: LocationManager
		get() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager

	fun location(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).also {
		it.latitude = latitude
		it.longitude = longitude
		it.time = System.currentTimeMillis()
	}

	fun launch(): MainActivity {
		StubServer.reset()
		val app = RuntimeEnvironment.getApplication() as PharmacyApp
		app.component.sharedPreferences().updateUser(User(PHONE))
		app.component.sharedPreferences().setTourTipsShouldShow(false)
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(50.45, 30.52))
		CityGeocoder.locality = "Київ"
		getCartApi().clearCart()
		val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
		var intent: android.content.Intent? = null
		waitUntil("the splash screen to start MainActivity") {
			intent = shadowOf(splash).nextStartedActivity
			intent != null
		}
		val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
		// The pharmacies map finds the city of the location when it starts.
		waitUntil("the current city") { Utils.getCurrentLocationCity() == "Київ" }
		return main
	}

	/** Runs what is due, then lets [ms] milliseconds pass, a frame at a time. */
	fun pump(ms: Long = 16) {
		val looper = shadowOf(Looper.getMainLooper())
		var passed = 0L
		do {
			var tasks = 0
			while (!looper.isIdle && tasks++ < 200) looper.runOneTask()
			ShadowSystemClock.advanceBy(Duration.ofMillis(16))
			passed += 16
		} while (passed < ms)
	}

	/** Pumps until [condition] holds; server calls answer on background threads. */
	fun waitUntil(what: String, condition: () -> Boolean) {
		val deadline = System.nanoTime() + 20_000_000_000L
		while (!condition()) {
			check(System.nanoTime() < deadline) { "timed out waiting for $what" }
			Thread.sleep(5)
			pump()
		}
	}

	/** A screen added over the main one, once it shows. */
	fun MainActivity.shown(tag: String): View {
		waitUntil(tag) { supportFragmentManager.findFragmentByTag(tag)?.view != null }
		return supportFragmentManager.findFragmentByTag(tag)!!.requireView()
	}

	/** A page of the main screen's tabs, or of a page's own pager. */
	inline fun <reified T : Fragment> Fragment.page(): T = childFragmentManager.fragments.filterIsInstance<T>().first()

	inline fun <reified T : Fragment> MainActivity.tab(): T = supportFragmentManager.findFragmentByTag("MainFragment")!!.page()

	fun View.click(id: Int = View.NO_ID) {
		(if (id == View.NO_ID) this else requireViewById<View>(id)).performClick()
		pump()
	}

	fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()

	fun View.count(listId: Int = com.ralrimex.add.R.id.recyclerView): Int =
		requireViewById<RecyclerView>(listId).adapter?.itemCount ?: 0

	/** Item [position] of the list, laid out. */
	fun View.item(position: Int, listId: Int = com.ralrimex.add.R.id.recyclerView): View {
		val list = requireViewById<RecyclerView>(listId)
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
		list.layout(0, 0, 1080, 4000)
		return list.findViewHolderForAdapterPosition(position)!!.itemView
	}

	fun View.texts(id: Int, listId: Int = com.ralrimex.add.R.id.recyclerView): List<String> =
		(0 until count(listId)).map { item(it, listId).text(id) }

	/** The map of a map fragment, once it is ready. */
	fun Fragment.map(mapId: Int): GoogleMap {
		var map: GoogleMap? = null
		(childFragmentManager.findFragmentById(mapId) as SupportMapFragment).getMapAsync { map = it }
		waitUntil("the map") { map != null }
		return map!!
	}
}
