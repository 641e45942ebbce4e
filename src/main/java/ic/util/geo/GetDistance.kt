/*
 * Computes the great-circle distance between two locations with the haversine formula, using a
 * spherical Earth of radius 6,371 km.
 */
package ic.util.geo

private const val earthRadiusInM: Float = 6371000f

fun getDistanceInM(a: Location, b: Location): Float {
	// Degree differences are converted to radians.
	val latDist = Math.PI * (b.latitude - a.latitude) / 180.0
	val lonDist = Math.PI * (b.longitude - a.longitude) / 180.0
	val sinVal1 =
		Math.sin(latDist / 2)
	val sinVal2 =
		Math.sin(lonDist / 2)
	val threeArgA =
		sinVal1 * sinVal1
	val cosLat1 =
		Math.cos(Math.PI * a.latitude / 180.0)
	val cosLat2 =
		Math.cos(Math.PI * b.latitude / 180.0)
	val threeArgB = sinVal2 * sinVal2
	// The central angle is c = 2·atan2(√h, √(1−h)). Multiplying it by the radius gives metres,
	// e.g. one degree of latitude gives about 111,195 m.
	val threeArgC = 2 * Math.atan2(
		Math.sqrt(
			threeArgA + cosLat1 * cosLat2 * threeArgB
		),
		Math.sqrt(
			1 - (threeArgA + cosLat1 * cosLat2 * threeArgB)
		)
	)
	return ((earthRadiusInM * threeArgC).toFloat())
}

fun getDistanceInKm(a: Location, b: Location): Float {
	// Converts metres to kilometres.
	return getDistanceInM(a, b) / 1000
}
