/*
 * Checks the parallel helpers. doInBeamBlocking and doInParallel run indexed actions on several
 * threads, and sleepWhile polls a condition until it fails or a timeout passes. A Thread asked to
 * stop ends at its next sleep, and blocking waits for a value or an exception that another thread
 * reports.
 */
package ic.parallel

import ic.parallel.funs.blocking.blocking
import ic.parallel.funs.doinbeam.doInBeamBlocking
import ic.parallel.funs.doinparallel.doInParallel
import ic.parallel.funs.sleep
import ic.parallel.funs.sleepWhile
import ic.parallel.thread.Thread
import ic.service.ext.startNonBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

class ParallelTest {

	@Test fun aBeamRunsEachActionOnceWithItsThreadsAtTheSameTime() {
		val started = AtomicInteger()
		val done = Collections.synchronizedSet(HashSet<Long>())
		// Runs six actions on at most three threads. The set records which indexes ran, so all six
		// must appear.
		doInBeamBlocking(actionsCount = 6L, maxThreadsCount = 3) { index ->
			started.incrementAndGet()
			// The first three actions wait for one another, so they pass only if three threads run at once.
			if (index < 3) sleepWhile(timeoutMs = 10_000, onTimeout = { throw AssertionError("not parallel") }) { started.get() < 3 }
			done.add(index)
		}
		assertEquals((0L..5L).toSet(), done)
	}

	@Test fun theFirstFailureIsRethrownOnlyAfterTheOtherActionsFinish() {
		val finished = AtomicInteger()
		try {
			// Runs three actions with indexes 0 to 2. Index 1 throws at once while the others
			// sleep 50 ms, so finished is 2 only if the rethrow waits for them.
			doInParallel(threadsCount = 3) { index ->
				if (index == 1) throw IllegalStateException("one")
				sleep(50)
				finished.incrementAndGet()
			}
			fail()
		} catch (e: IllegalStateException) {
			assertEquals("one", e.message)
		}
		assertEquals(2, finished.get())
	}

	@Test fun aStoppedThreadEndsAtItsNextSleepAndWaitForReturns() {
		val thread = object : Thread() {
			override fun toDoInBackground() { while (true) sleep(10) }
		}
		thread.startNonBlocking()
		// The stop is asked for while the loop is still running, and waitFor then blocks until the
		// thread has ended.
		thread.stopNonBlockingOrThrowNotNeeded()
		thread.waitFor()
		assertFalse(thread.isWorking)
	}

	@Test fun sleepWhileGivesUpAtTheTimeoutAndOtherwiseFinishes() {
		var outcome = ""
		// The condition never turns false, so the 30 ms timeout fires and onFinish is not reached.
		sleepWhile(stepDurationMs = 5, timeoutMs = 30, onTimeout = { outcome = "timeout" }, onFinish = { outcome = "finish" }) { true }
		assertEquals("timeout", outcome)
		var steps = 0
		// steps++ < 2 is true for 0 and 1 and false at 2, so the loop ends long before its timeout
		// and calls onFinish.
		sleepWhile(stepDurationMs = 5, timeoutMs = 10_000, onTimeout = { outcome = "timeout" }, onFinish = { outcome = "finish" }) { steps++ < 2 }
		assertEquals("finish", outcome)
	}

	@Test fun blockingReturnsWhatAnotherThreadReportsAndRethrowsWhatItThrows() {
		val result = blocking<Int> {
			// The scope is saved first because, inside the Thread object, this means the thread.
			val scope = this
			object : Thread() { override fun toDoInBackground() = scope.notifyReturn(42) }.startNonBlocking()
		}
		assertEquals(42, result)
		try {
			blocking<Int> { notifyThrow(IllegalStateException("thrown")) }
			fail()
		} catch (e: IllegalStateException) {
			assertEquals("thrown", e.message)
		}
	}

}
