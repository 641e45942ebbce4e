/*
 * Closed set of platforms: three JVM variants and iOS.
 */
package ic.base.platform

sealed class PlatformType {

	sealed class Jvm : PlatformType() {
		object Ic : Jvm()
		object Pure : Jvm()
		object Android : Jvm()
	}

	object Ios : PlatformType()

}
