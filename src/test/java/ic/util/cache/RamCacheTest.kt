/*
 * Covers RamCache: getOrThrow with an age limit, remove and discard, getOr loading a value on a
 * miss or after a discard, falling back to the stale value when that load throws, and a single
 * shared load for callers of one key on different threads.
 */
package ic.util.cache

import ic.base.throwables.NotExistsException
import ic.util.time.duration.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class RamCacheTest {

	@Test fun valuesStayUntilTooOldOrRemoved() {
		val cache = RamCache<String, String>()
		cache.set("a", "1")
		assertEquals("1", cache.getOrThrow("a"))
		assertEquals("1", cache.getOrThrow("a", maxAge = Duration(60_000)))
		// An age equal to maxAge already counts as too old.
		try { cache.getOrThrow("a", maxAge = Duration(0)); fail() } catch (e: NotExistsException) {}
		cache.remove("a")
		try { cache.getOrThrow("a"); fail() } catch (e: NotExistsException) {}
		// After remove, isDiscarded still reports true for the key.
		assertTrue(cache.isDiscarded("a"))
	}

	@Test fun getOrLoadsOnMissOrDiscardAndFallsBackToTheStaleValue() {
		val cache = RamCache<String, String>()
		assertEquals("1", cache.getOr("a") { "1" })
		// A present value that has not been discarded comes back without calling the loader.
		assertEquals("1", cache.getOr("a") { throw AssertionError("loaded again") })
		cache.discard("a")
		// After discard the loader runs again; when it throws, the stale "1" is returned instead.
		assertEquals("1", cache.getOr("a") { throw IOException("down") })
		// A successful load replaces the value and clears the discarded mark.
		assertEquals("2", cache.getOr("a") { "2" })
		assertFalse(cache.isDiscarded("a"))
		// With no stale value to fall back on, the loader's IOException reaches the caller.
		try { cache.getOr("b") { throw IOException("down") }; fail() } catch (e: IOException) {}
	}

	@Test fun callersOfOneKeyShareOneLoad() {
		val cache = RamCache<String, String>()
		val loads = AtomicInteger()
		val loading = CountDownLatch(1)
		val release = CountDownLatch(1)
		var first: String? = null
		val loader = thread {
			first = cache.getOr("k") { loads.incrementAndGet(); loading.countDown(); release.await(); "v" }
		}
		// Waits until the first load is underway, so the second call finds it running.
		loading.await()
		var second: String? = null
		val waiter = thread { second = cache.getOr("k") { loads.incrementAndGet(); "other" } }
		// Gives the waiter time to enter getOr before the load finishes; a loads count of 1 then
		// shows it took the first load's "v" and never ran its own loader.
		Thread.sleep(100)
		release.countDown()
		loader.join()
		waiter.join()
		assertEquals(listOf("v", "v"), listOf(first, second))
		assertEquals(1, loads.get())
	}

}
