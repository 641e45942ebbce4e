/*
 * Returns the package's lastKnownLocation value as it stands when called.
 */
package ic.util.geo

fun getLastKnownLocation() = lastKnownLocation
