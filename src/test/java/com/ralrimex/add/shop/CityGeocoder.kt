package com.ralrimex.add.shop

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The geocoder as the test sets it: every place lies in [locality]. Robolectric's own geocoder answers only
 * through the instance a test holds, and the app makes a new one for each look-up.
 */
@Implements(Geocoder::class)
class CityGeocoder {

	@Implementation
	fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
		listOf(Address(Locale("uk", "UA")).also { it.locality = locality })

	companion object {
		@JvmStatic var locality: String? = null
	}
}
