package ic.util.analytics.impl

/**
 * Platform backend that receives what the app tracks.
 */
interface AnalyticsEngine {

	fun trackEvent(eventName: String, vararg params: Pair<String, String>)

	fun trackScreenStart(screenName: String)

	fun trackScreenEnd(screenName: String)

}
