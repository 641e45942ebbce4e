/*
 * Runs under Robolectric, whose main looper is paused. Actions posted by doInUiThread or schedule
 * run only when the test idles the looper or moves its clock forward.
 */
package ic.parallel

import android.app.Application
import android.os.Looper
import ic.android.app.thisAppOrNull
import ic.parallel.funs.doInUiThread
import ic.parallel.funs.schedule
import ic.parallel.thread.Thread
import ic.service.ext.startNonBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiThreadTest {

	@Before fun setApp() { thisAppOrNull = RuntimeEnvironment.getApplication() }

	@Test fun anActionPostedFromABackgroundThreadRunsOnTheMainLooper() {
		var ranOnMainLooper: Boolean? = null
		val thread = object : Thread() {
			override fun toDoInBackground() {
				doInUiThread { ranOnMainLooper = Looper.myLooper() == Looper.getMainLooper() }
			}
		}
		thread.startNonBlocking()
		thread.waitFor()
		// The thread has posted its action before waitFor returns, and idling the paused main
		// looper runs it.
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(true, ranOnMainLooper)
	}

	@Test fun aScheduledActionRunsAfterItsDelayUnlessCanceledAndNeverMeansNothingIsPosted() {
		var runs = 0
		schedule(delayMs = 1000L) { runs += 1 }
		// The second action is canceled through the returned handle, so after 1000 ms runs is 1
		// and not 11.
		schedule(delayMs = 1000L) { runs += 10 }!!.cancel()
		val looper = shadowOf(Looper.getMainLooper())
		looper.idleFor(Duration.ofMillis(999))
		assertEquals(0, runs)
		looper.idleFor(Duration.ofMillis(1))
		assertEquals(1, runs)
		// A delay of Long.MAX_VALUE posts nothing and returns null.
		assertNull(schedule(delayMs = Long.MAX_VALUE) { runs += 100 })
	}

}
