/*
 * Checks small functional helpers and interfaces: currying, a change filter, interfaces built from
 * lambdas, closing on failure, stopping what needs no stop, and locking a Mutable. Each test calls
 * the helper directly and asserts on what it returns or records.
 */
package ic.funs

import ic.base.throwables.NotNeededException
import ic.funs.effect.effect1.ChangesOnly
import ic.ifaces.action.action1.Action1
import ic.ifaces.condition.Condition
import ic.ifaces.executor.DirectExecutor
import ic.ifaces.getter.getter1.Getter1
import ic.ifaces.lifecycle.closeable.Closeable
import ic.ifaces.lifecycle.closeable.ext.runOrClose
import ic.ifaces.mutable.Mutable
import ic.ifaces.mutable.ext.runSynchronized
import ic.ifaces.stoppable.Stoppable
import ic.ifaces.stoppable.ext.stopBlockingIfNeeded
import ic.ifaces.stoppable.ext.stopNonBlocking
import ic.parallel.mutex.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import kotlin.concurrent.thread

class FunsTest {

	@Test fun functionalHelpersAndInterfaces() {
		val add = { a: Int, b: Int -> a + b }
		// add(2) gives a function that waits for the second argument, so add(2)(3) is 5.
		assertEquals(5, add(2)(3))
		val seen = mutableListOf<Int?>()
		val onChange = ChangesOnly<Int?> { seen += it }
		// ChangesOnly passes the first value, null included, and after that only values unlike the
		// one before: null, null, 1, 1, 2, 1 gives null, 1, 2, 1.
		listOf(null, null, 1, 1, 2, 1).forEach(onChange)
		assertEquals(listOf(null, 1, 2, 1), seen)
		assertEquals(4, Getter1<Int, String> { it.length }.get("four"))
		var ran = false
		// DirectExecutor runs the action on the calling thread before it returns, and it returns
		// null.
		assertEquals(null, DirectExecutor.execute(object : ic.ifaces.action.Action { override fun run() { ran = true } }))
		assertTrue(ran)
		Action1<String> { seen += it.length }.run("abc")
		assertEquals(3, seen.last())
		var isMet = false
		val condition = Condition { isMet }
		// The condition reads isMet each time it is asked, so a change made after it was built is
		// seen.
		isMet = true
		assertTrue(condition.booleanValue)
	}

	@Test fun runOrCloseClosesOnlyOnFailure() {
		var closed = false
		val resource = object : Closeable { override fun close() { closed = true } }
		assertEquals(1, resource.runOrClose { 1 })
		assertFalse(closed)
		// The block's exception still reaches the caller, and the resource ends up closed.
		try { resource.runOrClose { throw IllegalStateException() }; fail() } catch (e: IllegalStateException) {}
		assertTrue(closed)
	}

	@Test fun stoppingWhatNeedsNoStop() {
		val stopped = object : Stoppable {
			override fun stopNonBlockingOrThrowNotNeeded() { throw NotNeededException }
			override fun waitFor() { fail() }
		}
		// stopBlockingIfNeeded treats NotNeededException as already stopped and never calls
		// waitFor, which would fail here.
		stopped.stopBlockingIfNeeded()
		// stopNonBlocking instead passes it on as a RuntimeException.
		try { stopped.stopNonBlocking(); fail() } catch (runtime: RuntimeException) {}
	}

	@Test fun aMutableIsLockedWhileItsBlockRuns() {
		val counter = object : Mutable { override val mutex = Mutex(); var value = 0 }
		// Four threads each add 1000. The total is 4000 only if runSynchronized keeps each
		// read-add-write from interleaving with another.
		val threads = (1..4).map { thread { repeat(1000) { counter.runSynchronized { value = value + 1 } } } }
		threads.forEach { it.join() }
		assertEquals(4000, counter.value)
	}

}
