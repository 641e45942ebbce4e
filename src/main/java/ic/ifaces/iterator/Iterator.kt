/*
 * A pull iterator that signals exhaustion by throwing End instead of offering a hasNext check.
 */
package ic.ifaces.iterator

import ic.base.throwables.End

interface Iterator<out Item> {

	/**
	 * Discards items one by one; if fewer than amount remain, End propagates partway through.
	 */
	@Throws(End::class)
	fun skip (amount: Int) {
		repeat(amount) {
			getNextOrThrowEnd()
		}
	}

	@Throws(End::class)
	fun getNextOrThrowEnd(): Item
}
