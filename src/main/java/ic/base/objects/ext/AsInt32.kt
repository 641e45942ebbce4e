/*
 * Converts Int, Long, Float or Double to Int. asInt32OrThrow does the dispatch, asInt32 turns a
 * failure into a runtime exception, and asInt32OrNull turns it into null.
 */
package ic.base.objects.ext

import ic.base.annotations.Throws
import ic.base.throwables.NotSupportedException

@Throws(NotSupportedException::class)
val Any?.asInt32OrThrow: Int
	get () {
		// Kotlin's toInt keeps only the low 32 bits of a Long. It truncates Float and Double
		// toward zero, clamps them to the Int range and maps NaN to 0.
		return when (this) {
			is Int -> this
			is Long -> toInt()
			is Float -> toInt()
			is Double -> toInt()
			else -> throw NotSupportedException
		}
	}


val Any?.asInt32: Int get () {
	return try { asInt32OrThrow } catch (e: NotSupportedException) {
		throw NotSupportedException.Runtime(
			"this.className: ${ if (this != null) this::class.qualifiedName ?: "Unknown" else "null" }"
		)
	}
}


val Any?.asInt32OrNull: Int? get () {
	return try { asInt32OrThrow } catch (e: NotSupportedException) {
		null
	}
}
