/*
 * Computes the final index as length minus one and signals an empty list with EmptyException;
 * lastIndex rethrows that as RuntimeException.
 */
package ic.struct.list.ext.length

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.annotations.Throws
import ic.base.throwables.EmptyException
import ic.struct.list.List

val List<*>.lastIndexOrThrowEmpty: Long
	@Throws(EmptyException::class)
	get() {
		val length = length
		if (length == 0L) throw EmptyException
		// Outside production, a negative length fails an assertion instead of giving a negative
		// index.
		if (tier != Tier.Production && length <= 0L) throw AssertionError(null)
		return length - 1
	}


val List<*>.lastIndex get() = try { lastIndexOrThrowEmpty } catch (_: EmptyException) { throw RuntimeException() }
