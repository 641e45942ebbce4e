package ic.android.ms


/**
 * Platform services (maps, messaging, pay) of one vendor, found by class name at start-up.
 */
interface AndroidPlatformServices {

	fun init()

}


lateinit var androidPlatformServices: AndroidPlatformServices
