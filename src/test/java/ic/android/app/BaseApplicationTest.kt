/*
 * Checks BaseApplication's launch hooks on TestApp, which Robolectric creates before each test.
 * The first launch must call the hooks in order and set the first launch time, and a later
 * onCreate must keep that time.
 */
package ic.android.app

import ic.android.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BaseApplicationTest {

	private val app get() = RuntimeEnvironment.getApplication() as TestApp

	@Test fun theAppBecomesThisAppAndItsFirstLaunchRunsTheHooksAroundOnLaunch() {
		assertSame(app, thisApp)
		assertEquals(listOf("beforeFirstLaunch", "onLaunch", "afterFirstLaunch"), app.events)
		assertNotEquals(0L, app.firstLaunchTime.epochMs)
	}

	@Test fun aLaterLaunchRunsOnlyOnLaunchAndKeepsTheFirstLaunchTime() {
		val firstLaunchTime = app.firstLaunchTime
		app.events.clear()
		// Lets at least a millisecond pass, so a first launch time recorded again would differ and
		// the equality check shows it was kept.
		Thread.sleep(2)
		app.onCreate()
		assertEquals(listOf("onLaunch"), app.events)
		assertEquals(firstLaunchTime, app.firstLaunchTime)
	}

}
