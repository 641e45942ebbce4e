/*
 * Checks that trackScreenStart, trackEvent and trackScreenEnd on the Production tier reach
 * AndroidAnalyticsEngine in call order, with each event's params written as key=value after its
 * name.
 */
package ic.util.analytics

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.util.analytics.impl.AndroidAnalyticsEngine
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsTest {

	@Test fun screensAndEventsReachTheAnalyticsEngineInOrder() {
		tier = Tier.Production
		trackScreenStart("Home")
		trackEvent("purchase", "id" to "7", "sum" to "10")
		trackScreenEnd("Home")
		val tracked = AndroidAnalyticsEngine.trackedEvents
		assertEquals(
			listOf("screenStart Home", "event purchase id=7 sum=10", "screenEnd Home"),
			(tracked.length - 3 until tracked.length).map { tracked.get(it) }
		)
	}

}
