/*
 * Drives the service life cycle through two recording subclasses and checks the order of their
 * callbacks. Recorded starts at once and finishes on stop unless told not to, which lets a stop
 * stay pending. Starting blocks in its start until the test sets toFinishStart, and then either
 * succeeds or throws a given failure. The tests cover restarting, refused calls as
 * NotNeededException, non-reusable services, a start during a stop, a stop during a start, and a
 * failed start.
 */
package ic.service

import ic.base.throwables.NotNeededException
import ic.parallel.funs.sleepWhile
import ic.service.blockingstart.BlockingStartService
import ic.service.ext.startNonBlocking
import ic.service.nonblockingstart.NonBlockingStartService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class ServiceTest {

	/**
	 * A finishOnStop of false keeps the service stopping until the test calls finish.
	 */
	private class Recorded(isReusable: Boolean, private val finishOnStop: Boolean = true) : NonBlockingStartService(isReusable) {
		val events = mutableListOf<String>()
		override fun implementStartNonBlocking() { events += "start" }
		override fun implementStopNonBlocking() { events += "stop"; if (finishOnStop) finish() }
		override fun onStarted() { events += "started" }
		override fun onStopping() { events += "stopping" }
		override fun onFinished() { events += "finished" }
		fun finish() = notifyFinished()
	}

	@Test fun aReusableServiceStartsStopsAndStartsAgain() {
		val service = Recorded(isReusable = true)
		service.startNonBlocking()
		assertTrue(service.isOpen && service.isWorking)
		service.stopNonBlockingOrThrowNotNeeded()
		assertFalse(service.isWorking)
		service.waitFor()
		service.startNonBlocking()
		// onStopping is reported before implementStopNonBlocking, and the second start runs the
		// same hooks again.
		assertEquals(listOf("start", "started", "stopping", "stop", "finished", "start", "started"), service.events)
	}

	@Test fun startingARunningServiceOrStoppingAStoppedOneIsNotNeeded() {
		val service = Recorded(isReusable = true)
		try { service.stopNonBlockingOrThrowNotNeeded(); fail() } catch (_: NotNeededException) {}
		service.startNonBlocking()
		try { service.startNonBlockingOrThrowNotNeeded(); fail() } catch (_: NotNeededException) {}
	}

	@Test fun aFinishedServiceThatIsNotReusableRefusesToStartAgain() {
		val service = Recorded(isReusable = false)
		service.startNonBlocking()
		service.finish()
		try { service.startNonBlocking(); fail() } catch (e: RuntimeException) { assertEquals("Service is not reusable", e.message) }
	}

	@Test fun aStartDuringTheStopRestartsTheServiceOnceTheStopFinishes() {
		val service = Recorded(isReusable = true, finishOnStop = false)
		service.startNonBlocking()
		service.stopNonBlockingOrThrowNotNeeded()
		service.startNonBlockingOrThrowNotNeeded()
		assertTrue(service.isOpen)
		// Ending the stop runs the pending start. The expected events hold no "finished" for that
		// stop.
		service.finish()
		assertEquals(listOf("start", "started", "stopping", "stop", "start", "started"), service.events)
	}

	private class Starting(private val failure: Exception?) : BlockingStartService(isReusable = true) {
		/**
		 * The list is synchronized because the start thread adds events that the test thread
		 * reads.
		 */
		val events = java.util.Collections.synchronizedList(mutableListOf<String>())
		/**
		 * The field is volatile because the test thread sets it while the start thread polls it.
		 */
		@Volatile var toFinishStart = false
		override fun implementStartBlocking() {
			sleepWhile(timeoutMs = 10_000) { !toFinishStart }
			if (failure != null) throw failure
			events += "startedBlocking"
		}
		override fun implementStopNonBlocking() { events += "stop"; notifyFinished() }
		override fun onFailedToStart(exception: Exception) { events += "failed ${exception.message}" }
	}

	@Test fun aStopAskedForDuringANonBlockingStartIsCarriedOutWhenTheStartEnds() {
		val service = Starting(failure = null)
		service.startNonBlocking()
		service.stopNonBlockingOrThrowNotNeeded()
		// The stop takes effect at once: isOpen is false while the start is still blocked.
		assertFalse(service.isOpen)
		service.toFinishStart = true
		service.waitFor()
		assertEquals(listOf("startedBlocking", "stop"), service.events)
		assertFalse(service.isWorking)
	}

	@Test fun aFailedStartIsReportedAndLeavesTheServiceReadyToStart() {
		val service = Starting(failure = IllegalStateException("no"))
		// The flag is set before the start, so the blocking start does not wait and throws
		// straight away.
		service.toFinishStart = true
		try { service.startBlockingOrThrowNotNeeded(); fail() } catch (e: IllegalStateException) {}
		// The exception is both passed to onFailedToStart and rethrown to the caller.
		assertEquals(listOf("failed no"), service.events)
		assertFalse(service.isOpen || service.isWorking)
	}

}
