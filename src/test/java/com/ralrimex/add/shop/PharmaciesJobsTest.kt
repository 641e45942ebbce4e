/*
 * Exercises the pharmacies tab end to end against StubServer data and the CityGeocoder shadow.
 * Each test launches through ShopStart, opens the second tab and wraps the activity in Pharmacies,
 * which looks up the map page, the list page and the map once. Loads run asynchronously, so every
 * check that depends on them sits behind waitUntil with a description of what it waits for.
 */
package com.ralrimex.add.shop

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.ralrimex.add.R
import com.ralrimex.add.shop.ShopStart.click
import com.ralrimex.add.shop.ShopStart.count
import com.ralrimex.add.shop.ShopStart.map
import com.ralrimex.add.shop.ShopStart.page
import com.ralrimex.add.shop.ShopStart.shown
import com.ralrimex.add.shop.ShopStart.tab
import com.ralrimex.add.shop.ShopStart.texts
import com.ralrimex.add.views.activities.MainStart.item
import com.ralrimex.add.views.activities.MainStart.text
import com.ralrimex.add.shop.ShopStart.waitUntil
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.activities.PicturePreviewActivity
import com.ralrimex.add.views.fragments.main.pharmacies.ListPharmaciesFragment
import com.ralrimex.add.views.fragments.main.pharmacies.MapPharmaciesFragment
import com.ralrimex.add.views.fragments.main.pharmacies.PharmaciesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.ralrimex.add.views.activities.MainStart
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pharmacies on the map and in the list, the choice of the city, a pharmacy and the way there. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CityGeocoder::class])
class PharmaciesJobsTest {

	// What the test started ends before the next test starts
	@After fun settle() = MainStart.settle()

	/**
	 * Resolves its pages in its initializers, so it must be built only after the pharmacies tab is
	 * showing; the declared property types pick what the generic tab and page helpers return.
	 */
	private class Pharmacies(val main: MainActivity) {
		val pages: PharmaciesFragment = main.tab()
		val mapPage: MapPharmaciesFragment = pages.page()
		val listPage: ListPharmaciesFragment = pages.page()
		val map: GoogleMap = mapPage.map(R.id.largeMap)

		/** Types [text] into the city choice and takes the one city left. */
		fun chooseCity(text: String) {
			mapPage.requireView().click(R.id.chooseCityButton)
			val choice = main.shown("ChooseCityFragment")
			waitUntil("the cities") { choice.count(R.id.citiesRecyclerView) > 0 }
			choice.requireViewById<EditText>(R.id.basketText).setText(text)
			// Waiting for exactly one row makes item 0 the city the text matched; with more rows
			// the click could take another city.
			waitUntil("the city") { choice.count(R.id.citiesRecyclerView) == 1 }
			choice.item(0, R.id.citiesRecyclerView).click()
		}

		// The user's marker carries the title Your location, so keeping only untitled markers
		// leaves it out.
		fun shopMarkers() = map.markers.filter { it.title == null }.map { it.position }
	}

	/**
	 * The tab is tapped before Pharmacies is built because its properties look up the tab's
	 * fragments at once.
	 */
	private fun pharmacies(): Pharmacies {
		val main = ShopStart.launch()
		main.shown("MainFragment").click(R.id.secondTab)
		return Pharmacies(main)
	}

	@Test fun mapShowsAMarkerPerShopOfTheChosenCityAndWhereIAm() {
		val pharmacies = pharmacies()
		// Before a city is chosen, every shop is on the map, those close together in one marker.
		waitUntil("every shop") { pharmacies.mapPage.mClusterManager?.algorithm?.items?.size == 6 }
		waitUntil("their markers") { pharmacies.shopMarkers().isNotEmpty() }
		// The partial text matches one city only, so chooseCity can take the single row.
		pharmacies.chooseCity("Льв")
		waitUntil("the markers") { pharmacies.shopMarkers().size == 2 }
		// Compared as sets because the order of the markers is not part of the check.
		assertEquals(setOf(LatLng(49.8419, 24.0316), LatLng(49.833, 23.99)), pharmacies.shopMarkers().toSet())
		assertEquals("Львів", pharmacies.mapPage.requireView().text(R.id.cityName))
		// The camera takes in the city's shops.
		val target = pharmacies.map.cameraPosition.target
		// The expected target matches the two shops' midpoint: (49.8419 + 49.833) / 2 ≈ 49.837 and
		// (24.0316 + 23.99) / 2 ≈ 24.011, inside the 0.01 tolerance.
		assertEquals(49.837, target.latitude, 0.01)
		assertEquals(24.01, target.longitude, 0.01)
		// A new fix shows where the user is.
		shadowOf(ShopStart.locationManager).simulateLocation(ShopStart.location(49.84, 24.03))
		waitUntil("my location") { pharmacies.map.markers.any { it.title == "Your location" } }
		// single fails when two such markers exist, so this also checks that only one user marker
		// is drawn.
		assertEquals(LatLng(49.84, 24.03), pharmacies.map.markers.single { it.title == "Your location" }.position)
	}

	@Test fun listShowsTheShopsOfTheChosenCity() {
		val pharmacies = pharmacies()
		// The list page is read only after the toolbar's book item has fired and ShopStart.pump
		// has run.
		pharmacies.mapPage.requireView().requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.book, 0)
		ShopStart.pump()
		val list = pharmacies.listPage.requireView()
		// Before a city is chosen, every shop.
		waitUntil("every shop") { list.count() == 6 }
		// Typed in lower case, yet it still selects one city, so the filter must ignore case.
		pharmacies.chooseCity("київ")
		waitUntil("the shops") { list.count() == 3 }
		assertEquals(listOf("вул. Хрещатик, 22", "просп. Перемоги, 41", "вул. Саксаганського, 96"), list.texts(R.id.departmentStreet))
		assertEquals("Цілодобово", list.item(0).text(R.id.workingDays))
	}

	@Test fun chooseCityFiltersTheCitiesAndSwitchesTheShops() {
		val pharmacies = pharmacies()
		pharmacies.mapPage.requireView().click(R.id.chooseCityButton)
		val choice = pharmacies.main.shown("ChooseCityFragment")
		// With an empty filter all four cities load; texts come back in the order of the rows.
		waitUntil("the cities") { choice.count(R.id.citiesRecyclerView) == 4 }
		assertEquals(listOf("Київ", "Бровари", "Ірпінь", "Львів"), choice.texts(R.id.cityName, R.id.citiesRecyclerView))
		// A single letter already filters, unlike the goods search, which needs three.
		choice.requireViewById<EditText>(R.id.basketText).setText("Б")
		waitUntil("the filtered cities") { choice.count(R.id.citiesRecyclerView) == 1 }
		assertEquals(listOf("Бровари"), choice.texts(R.id.cityName, R.id.citiesRecyclerView))
		choice.item(0, R.id.citiesRecyclerView).click()
		// The choice was made from the map page, yet the list page must follow it too.
		waitUntil("the shops of Brovary") { pharmacies.listPage.requireView().count() == 1 }
		assertEquals(listOf("вул. Київська, 150"), pharmacies.listPage.requireView().texts(R.id.departmentStreet))
		// Comparing whole lists makes this wait also require exactly one shop marker.
		waitUntil("the marker") { pharmacies.shopMarkers() == listOf(LatLng(50.511, 30.79)) }
	}

	@Test fun pharmacyDetailShowsItsDataPhotosAndTheWayThere() {
		val pharmacies = pharmacies()
		pharmacies.chooseCity("Київ")
		val list = pharmacies.listPage.requireView()
		waitUntil("the shops") { list.count() == 3 }
		// Index 2 is the third shop of the city's list, the same street the detail then shows.
		list.item(2).click()
		val detail = pharmacies.main.shown("DetailedDepartmentFragment")
		// A non-empty street means the pharmacy's data has loaded, not only the fragment's layout.
		waitUntil("the pharmacy") { detail.text(R.id.departmentStreet).isNotEmpty() }
		assertEquals("вул. Саксаганського, 96", detail.text(R.id.departmentStreet))
		assertEquals("Щодня 08:00-22:00", detail.text(R.id.workingDays))
		assertTrue(detail.text(R.id.firstPhoneNumber).startsWith("+380"))
		// From the location at 50.45, 30.52.
		assertEquals("1.7 km", detail.text(R.id.distanceToDepartment))
		// The !! holds because shown returned for the same tag just before.
		val fragment: Fragment = pharmacies.main.supportFragmentManager.findFragmentByTag("DetailedDepartmentFragment")!!
		val map = fragment.map(R.id.bluredMap)
		// The walking route from the stand-in server's directions, between the user and the pharmacy.
		waitUntil("the route") { map.polylines.isNotEmpty() }
		// single demands exactly one polyline, so a route drawn twice fails here.
		val route = map.polylines.single().points
		// The route starts at the user's latitude 50.45 and ends at the pharmacy's 50.438, each
		// within 0.001.
		assertEquals(50.45, route.first().latitude, 0.001)
		assertEquals(50.438, route.last().latitude, 0.001)
		assertEquals(2, map.markers.size)
		// Tapping photo 1 must start the preview with that position and all ten photo URLs.
		detail.item(1, R.id.departmentImagesRecycleView).click()
		// nextStartedActivity returns and removes the next intent the activity started, so it is
		// read once here.
		val preview = shadowOf(pharmacies.main).nextStartedActivity
		assertEquals(PicturePreviewActivity::class.java.name, preview.component!!.className)
		assertEquals(1, preview.getIntExtra(PicturePreviewActivity.CHOSEN_POSITION, -1))
		assertEquals(10, preview.getStringArrayListExtra(PicturePreviewActivity.PHOTO_URLS)!!.size)
	}
}
