/*
 * Drives a SisiController subclass through its intents and checks the states it reports, the side
 * effects it runs and the async action that comes back on the main looper. Counter reduces each
 * string intent to a new state plus follow-up intents or actions, and it records every
 * onStateChanged call. Counter delegates TaskScope to a CloseableTaskScope, so closing that scope
 * drops pending async work. gate lets a test hold the background "fetch" until the test chooses to
 * release it.
 */
package ic.design

import android.app.Application
import android.os.Looper
import ic.android.app.thisAppOrNull
import ic.design.sisi.Action
import ic.design.sisi.SisiController
import ic.design.sisi.StateIntent
import ic.design.sisi.funs.and
import ic.design.sisi.funs.doNothing
import ic.design.sisi.funs.sideEffect
import ic.design.task.scope.CloseableTaskScope
import ic.design.task.scope.TaskScope
import ic.struct.list.List
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SisiTest {

	@Before fun setApp() { thisAppOrNull = RuntimeEnvironment.getApplication() }

	/** A counter: "inc" adds one, "twice" asks for two incs, "say" speaks, "fetch" counts in the background. */
	private class Counter(val scope: CloseableTaskScope = CloseableTaskScope()) : SisiController<Int, String>(0), TaskScope by scope {
		val said = mutableListOf<String>()
		val states = mutableListOf<Int>()
		/**
		 * A latch already at zero makes await return at once, so "fetch" does not wait unless a
		 * test swaps in a latch of one.
		 */
		var gate = CountDownLatch(0)
		override fun reduce(state: Int, intent: String): StateIntent<Int, String> = when (intent) {
			"inc" -> state + 1 and doNothing
			"twice" -> StateIntent(state, List("inc", "inc"), List())
			"say" -> state and sideEffect { said += "at $state" }
			"fetch" -> state and object : Action.Async<String> { override val intent get() = "inc".also { gate.await() } }
			else -> throw IllegalArgumentException(intent)
		}
		override fun onStateChanged(state: Int) { states += state }
	}

	@Test fun intentsReduceTheStateAndRunTheirActions() {
		val counter = Counter()
		counter("twice")
		counter("say")
		assertEquals(2, counter.state)
		// onStateChanged runs after every intent even when the state is unchanged: "twice" gives
		// 0, the two incs give 1 and 2, and "say" gives 2 again.
		assertEquals(listOf(0, 1, 2, 2), counter.states)
		assertEquals(listOf("at 2"), counter.said)
		counter("fetch")
		onMainLooperUntil { counter.state == 3 }
	}

	@Test fun anAsyncIntentIsDroppedOnceItsScopeIsClosed() {
		val counter = Counter()
		counter.gate = CountDownLatch(1)
		counter("fetch")
		// The scope closes before the gate opens, so the "inc" that the background action yields
		// is dropped and the state stays 0.
		counter.scope.close()
		counter.gate.countDown()
		Thread.sleep(100)
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(0, counter.state)
	}

}
