/*
 * Declares a read-only membership test, with Empty that contains nothing and Universe that
 * contains everything.
 */
package ic.struct.set

import ic.base.escape.skip.Skip
import ic.struct.collection.Collection

/**
 * Also known as immutable set

@see EditableSet
 *
 */
interface Set <out Item> {



	/**
	 * Stops at the first match by throwing Skip out of doForEach and catching it here; an empty
	 * collection gives false.
	 */
	infix fun containsAnyOf(items : Collection<@UnsafeVariance Item>) : Boolean {
		var atLeastOne = false
		try {
			items.doForEach {
				if (contains(it)) {
					atLeastOne = true
					throw Skip
				}
			}
		} catch (skip: Skip) {}
		return atLeastOne
	}



	infix operator fun contains(item: @UnsafeVariance Item) : Boolean



	class Empty <out Item> : Set<Item> {
		override fun contains(item: @UnsafeVariance Item) = false
	}

	class Universe <out Item> : Set<Item> {
		override fun contains(item: @UnsafeVariance Item) = true
	}

}
