/*
 * Checks the library's non-local exits and its checked-to-unchecked failures. Throwing Break
 * inside breakableForEach ends the walk, and calling the escape function of an escapable block
 * leaves that block. A not-found or out-of-range failure becomes unchecked where the caller does
 * not handle it.
 */
package ic.base

import ic.base.escape.breakable.Break
import ic.base.escape.escapable
import ic.base.throwables.IndexOutOfBoundsException
import ic.base.throwables.NotExistsException
import ic.ifaces.remover.Remover1
import ic.struct.list.List
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class EscapeTest {

	@Test fun breakStopsAWalkAndRunsOnBreak() {
		val seen = mutableListOf<Int>()
		var broke = false
		// Break thrown at item 3 ends the walk before 3 and 4 are added, and onBreak still runs.
		List(1, 2, 3, 4).breakableForEach(onBreak = { broke = true }) { item ->
			if (item == 3) throw Break
			seen += item
		}
		assertEquals(listOf(1, 2), seen)
		assertTrue(broke)
	}

	@Test fun escapeLeavesOnlyItsOwnBlock() {
		val reached = mutableListOf<String>()
		escapable { outer ->
			escapable { inner ->
				reached += "inner"
				// Calling outer from within inner leaves both blocks, so "after inner" is never
				// added.
				outer()
			}
			reached += "after inner"
		}
		assertEquals(listOf("inner"), reached)
	}

	@Test fun checkedFailuresTurnUncheckedWhereTheCallerAsksNotToHandleThem() {
		val remover = object : Remover1<String> {
			override fun removeOrThrowNotExists(arg: String) { if (arg != "here") throw NotExistsException }
		}
		// removeIfExists swallows NotExistsException, while remove passes it on as a
		// RuntimeException.
		remover.removeIfExists("gone")
		try { remover.remove("gone"); fail() } catch (runtime: RuntimeException) {}
		try { List("a")[5]; fail() } catch (outside: IndexOutOfBoundsException.Runtime) {
			assertEquals("length: 1, index: 5", outside.message)
		}
	}

}
