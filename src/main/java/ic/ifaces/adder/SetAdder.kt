/*
 * Adds items to a set-like target where a duplicate raises AlreadyExistsException, and both
 * default methods derive from that one abstract add.
 */
package ic.ifaces.adder

import ic.base.throwables.AlreadyExistsException

interface SetAdder<Item>: Adder<Item> {

	@Throws(AlreadyExistsException::class)
	fun addOrThrowAlreadyExists (item: Item)

	fun addIfNotExists(item: Item) {
		try {
			addOrThrowAlreadyExists(item)
		} catch (ignore: AlreadyExistsException) {}
	}

	@Throws
	override fun add(item: Item) {
		try { addOrThrowAlreadyExists(item) }
		catch (e: AlreadyExistsException) {
			// A duplicate here becomes an unchecked RuntimeException whose message names the item,
			// so callers of add need not catch the checked exception.
			throw RuntimeException("item: $item")
		}
	}
}
