/*
 * Converts Long, Int, Float or Double to Long. asInt64OrThrow does the dispatch, and three
 * wrappers turn its NotSupportedException into a plain RuntimeException, into null, or into a Skip
 * throw for Skippable callers.
 */
package ic.base.objects.ext

import ic.base.annotations.Throws
import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.NotSupportedException

@Throws(NotSupportedException::class)
val Any?.asInt64OrThrow: Long
	get () {
		// Float and Double are truncated toward zero by toLong, so 2.9 becomes 2 and -2.9 becomes
		// -2.
		return when (val value = this) {
			is Long -> value
			is Int -> value.toLong()
			is Float -> value.toLong()
			is Double -> value.toLong()
			else -> throw NotSupportedException
		}
	}


val Any?.asInt64: Long get () {
	return try { asInt64OrThrow } catch (e: NotSupportedException) {
		throw RuntimeException(
			"className: ${ if (this != null) this::class.qualifiedName ?: "Unknown" else "null" }"
		)
	}
}


val Any?.asInt64OrNull: Long? get () {
	return try { asInt64OrThrow } catch (e: NotSupportedException) {
		null
	}
}


@Skippable
val Any?.asInt64OrSkip: Long
	get () {
		try {
			return asInt64OrThrow
		} catch (e: NotSupportedException) {
			// Throwing Skip here means only the Skip escape reaches the caller, not
			// NotSupportedException.
			throw Skip
		}
	}
