/*
 * Formats a distance given in meters as a short localized string, with either metric or imperial
 * units.
 */
package ic.util.text.distance

import ic.base.primitives.float32.ext.toString
import ic.util.locale.Locale
import ic.util.locale.currentLocale

fun formatDistance(
	distanceM : Float,
	locale : Locale = currentLocale,
	unitSystem : DistanceUnitSystem = DistanceUnitSystem.Metric
) = when (unitSystem) {
	DistanceUnitSystem.Metric -> {
		// Below 1000 m the meters are truncated toward zero, so 999.9 gives "999 m". From 1000 m
		// up it shows kilometers with at most one decimal, so 2500 gives "2.5 km". The language
		// codes ru and uk get Cyrillic unit labels.
		if (distanceM < 1e3f) {
			"${distanceM.toInt().toString()} ${when (locale.languageCode) {
				"ru", "uk" -> "м"
				else -> "m"
			}}"
		} else {
			"${(distanceM / 1e3f).toString(pattern = "##0.#", locale = locale)} ${when (locale.languageCode) {
				"ru", "uk" -> "км"
				else -> "km"
			}}"
		}
	}
	// Imperial output is always in miles labelled "mi", whatever the locale or distance, so
	// 1609.344 gives "1 mi".
	DistanceUnitSystem.Imperial -> {
		// One mile is 1609.344 meters
		"${(distanceM / 1609.344f).toString(pattern = "##0.#", locale = locale)} mi"
	}
}
