/*
 * Exercises the library's collections: editable and frozen lists, sets, maps and a 2D grid, plus
 * the copy, filter, convert, sort, sum and min helpers. items copies a List into a Kotlin list by
 * index, so results can be compared with listOf. The default editable list, set and map are filled
 * with 20 or 100 items, then changed, and their counts and contents are checked afterwards.
 */
package ic.struct

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.IndexOutOfBoundsException
import ic.base.throwables.NotExistsException
import ic.ifaces.immut.FrozenException
import ic.struct.collection.ext.copy.copyFilter
import ic.struct.collection.ext.count.count
import ic.struct.collection.ext.reduce.minmax.findMin
import ic.struct.grid.grid2d.editable.EditableGrid2d
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.list.editable.removeAll
import ic.struct.list.ext.copy.convert.copyConvert
import ic.struct.list.ext.copy.copyInsert
import ic.struct.list.ext.copy.copySort
import ic.struct.list.ext.reduce.sum.sumOf
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class CollectionsTest {

	private fun List<*>.items() = (0L until length).map { this[it] }

	@Test fun listsSetsAndMapsWorkTogether() {
		val names = EditableList("pear", "fig", "apple")
		names.add("kiwi")
		assertEquals(listOf("apple", "fig", "kiwi", "pear"), names.copySort().items())
		// The letters in pear, fig, apple and kiwi give 4 + 3 + 5 + 4 = 16.
		assertEquals(16, names.sumOf { it.length })
		// fig has the fewest letters, 3.
		assertEquals("fig", names.findMin(itemToComparable = { it.length }))
		// Filtering keeps pear, fig and kiwi in insertion order, and converting them gives their
		// lengths 4, 3, 4.
		assertEquals(listOf(4L, 3L, 4L), names.copyFilter { it.length < 5 }.copyConvert { it.length.toLong() }.items())
		// The duplicate "a" is kept once, so the count is 2.
		val set = FiniteSet("a", "b", "a")
		assertEquals(2L, set.count)
		val map = FiniteMap("one" to 1, "two" to 2)
		assertEquals(2, map["two"])
		assertEquals(2L, map.keys.count)
	}

	@Test fun defaultEditableListKeepsOrderPastItsEightFields() {
		val list = DefaultEditableList<Int>()
		// Inserting each number at the front leaves the list running from 19 down to 0.
		for (i in 0 until 20) list.insert(0, i)
		// remove takes an index here, as the expected removeAt(10) mirrors, so it drops the value
		// 9.
		list.remove(10)
		list.insert(5, 100)
		val expected = (19 downTo 0).toMutableList().apply { removeAt(10); add(5, 100) }
		assertEquals(expected, list.items())
		list.removeAll { it % 2 == 0 }
		assertEquals(expected.filter { it % 2 != 0 }, list.items())
		list.empty()
		assertEquals(0L, list.length)
	}

	@Test fun listEdgeRules() {
		val list = EditableList(1, 2)
		list.freeze()
		try { list.add(3); fail() } catch (frozen: FrozenException) {}
		// Index 2 is past the end of a two-item list. The OrThrow form raises the checked
		// exception, and the get operator raises its Runtime form.
		try { list.getOrThrowIndexOutOfBounds(2); fail() } catch (outside: IndexOutOfBoundsException) {}
		try { list[-1]; fail() } catch (outside: IndexOutOfBoundsException.Runtime) {}
		// A frozen editable list equals, and hashes like, an immutable List of the same items.
		assertEquals(List(1, 2), list)
		assertEquals(List(1, 2).hashCode(), list.hashCode())
		assertEquals(0L, List().length)
		assertEquals(listOf(1, 2, 3), List(1, 2).copyInsert(2, 3).items())
		// Skip leaves out index 1 and Break stops at index 3, so only 0 and 2 are built.
		val built = List(5L) { index -> if (index == 1L) throw Skip else if (index == 3L) throw Break else index }
		assertEquals(listOf(0L, 2L), built.items())
	}

	@Test fun defaultEditableSetHoldsEachItemOnceThroughGrowth() {
		val set = DefaultEditableSet<String?>()
		for (i in 0 until 100) set.add("item$i")
		set.add(null)
		// A duplicate add through the OrThrow form is refused and leaves the count at 101: 100
		// strings plus null.
		try { set.addOrThrowAlreadyExists("item50"); fail() } catch (exists: AlreadyExistsException) {}
		assertEquals(101L, set.count)
		assertTrue("item99" in set && null in set)
		set.remove("item50")
		set.remove(null)
		try { set.removeOrThrowNotExists("item50"); fail() } catch (notExists: NotExistsException) {}
		assertFalse("item50" in set)
		var walked = 0
		set.doForEach { walked++ }
		// Removing item50 and null from 101 items leaves 99.
		assertEquals(99, walked)
	}

	@Test fun defaultEditableMapSetsOverwritesAndRemovesThroughGrowth() {
		val map = DefaultEditableMap<String?, Int>()
		for (i in 0 until 100) map["key$i"] = i
		map[null] = -1
		// Overwriting key7 keeps the count at 101.
		map["key7"] = 70
		assertEquals(101L, map.count)
		assertEquals(70, map["key7"])
		assertEquals(-1, map[null])
		// Setting a value to null removes its key, leaving 99 keys.
		map["key99"] = null
		map[null] = null
		assertNull(map["key99"])
		assertEquals(99L, map.keys.count)
		map.empty()
		assertEquals(0L, map.count)
	}

	@Test fun gridReachesNegativeAndFarCells() {
		// Negative and far coordinates are reached with a chunk length of 4, and a cell that was
		// never set reads as null.
		val grid = EditableGrid2d<String>(chunkArrayLength = 4)
		grid[-3, 5] = "a"
		grid[1000, -1000] = "b"
		assertEquals("a", grid[-3, 5])
		assertEquals("b", grid[1000, -1000])
		assertNull(grid[0, 0])
	}

}
