package com.ralrimex.add.shop

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.ralrimex.add.io.cart.getCartApi
import com.ralrimex.add.utils.Utils
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.activities.MainStart
import com.ralrimex.add.views.activities.MainStart.item
import com.ralrimex.add.views.activities.MainStart.text
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The app's start for the shop and pharmacy screens: MainStart's (a saved user, SplashActivity, then the MainActivity
 * it starts), with the user in Kyiv (location on, the geocoder naming the city) and an empty cart. The main looper runs with time going on: the
 * pull-to-refresh layouts that start these screens' loads scroll by posting themselves until their scroller's
 * time is up, which a looper idled at one instant never reaches.
 */
object ShopStart {

	val locationManager: LocationManager
		get() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager

	fun location(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).also {
		it.latitude = latitude
		it.longitude = longitude
		it.time = System.currentTimeMillis()
	}

	fun launch(): MainActivity {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(50.45, 30.52))
		CityGeocoder.locality = "Київ"
		getCartApi().clearCart()
		val main = MainStart.launch()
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

	fun View.count(listId: Int = com.ralrimex.add.R.id.recyclerView): Int =
		requireViewById<RecyclerView>(listId).adapter?.itemCount ?: 0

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
