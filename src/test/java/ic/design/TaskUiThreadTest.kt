/*
 * Checks background work that reports on the main looper. It covers the deprecated Task
 * constructor, async with an initial value, a scope's doInBackground calling back into the UI
 * thread, and a finish that arrives before the start is recorded. Each test waits through
 * onMainLooperUntil, which keeps running posted main-looper work until its condition holds.
 */
package ic.design

import android.app.Application
import android.os.Looper
import ic.android.app.thisAppOrNull
import ic.design.task.Task
import ic.design.task.funs.async.async
import ic.design.task.scope.CloseableTaskScope
import ic.design.task.scope.TaskScope
import ic.design.task.scope.ext.blockingCallback
import ic.design.task.scope.ext.doInBackground
import ic.design.task.scope.ext.doInUiThread
import ic.ifaces.cancelable.Cancelable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskUiThreadTest {

	@Before fun setApp() { thisAppOrNull = RuntimeEnvironment.getApplication() }

	@Suppress("DEPRECATION")
	@Test fun aTaskRunsInTheBackgroundAndReportsOnTheUiThread() {
		var result: Pair<Int, Boolean>? = null
		// The pair holds the result and whether onSuccess ran on the main looper.
		Task(run = { 6 * 7 }, onSuccess = { result = it to (Looper.myLooper() == Looper.getMainLooper()) })
		onMainLooperUntil { result != null }
		assertEquals(42 to true, result)
	}

	@Test fun backgroundWorkReportsOnTheUiThreadUnlessCanceled() {
		val seen = mutableListOf<Int>()
		// initialValue is delivered first, then the background result.
		async(initialValue = 0, doInBackground = { 1 }) { seen += it }
		onMainLooperUntil { seen == listOf(0, 1) }
		val gate = CountDownLatch(1)
		val task = async(initialValue = 0, doInBackground = { gate.await(); 2 }) { seen += it }
		// The task is canceled while its background block waits on gate, so 0 is still reported
		// but 2 never is.
		task.cancel()
		gate.countDown()
		// The sleep gives the released background thread time to post, so a stray report would
		// show up in seen.
		Thread.sleep(100)
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(listOf(0, 1, 0), seen)
	}

	@Test fun backgroundWorkOfAScopeAsksTheUiThreadAndWaitsForItsAnswer() {
		val scope = CloseableTaskScope()
		val seen = mutableListOf<String>()
		scope.doInBackground {
			// blockingCallback runs its block on the main looper and hands the answer back to the
			// waiting background thread.
			val answer = blockingCallback { if (Looper.myLooper() == Looper.getMainLooper()) "ui" else "other" }
			doInUiThread { seen += answer }
		}
		onMainLooperUntil { seen.isNotEmpty() }
		assertEquals(listOf("ui"), seen)
	}

	@Test fun backgroundWorkThatEndsBeforeItsStartIsRecordedIsStillReportedFinished() {
		val finished = CountDownLatch(1)
		val scope = object : TaskScope {
			override val isOpen get() = true
			// Holds the starting thread until the finish has been reported.
			override fun notifyTaskStarted(task: Cancelable) { finished.await(5, TimeUnit.SECONDS) }
			override fun notifyTaskFinished(task: Cancelable) { finished.countDown() }
			override fun cancelTasks() {}
		}
		// Started from a separate thread, because notifyTaskStarted blocks its caller until the
		// finish is reported. Meanwhile the test thread must keep running the main looper.
		thread { scope.doInBackground {} }
		onMainLooperUntil { finished.count == 0L }
	}

}
