/*
 * Converts boxed Int, Long, Float or Double to Double. asFloat64OrThrow does the type dispatch and
 * throws NotSupportedException for anything else, including null. asFloat64 turns that failure
 * into a runtime exception, and asFloat64OrNull turns it into null.
 */
package ic.base.objects.ext

import ic.base.annotations.Throws
import ic.base.throwables.NotSupportedException

@Throws(NotSupportedException::class)
val Any?.asFloat64OrThrow: Double
	get () {
		return when (this) {
			is Int -> toDouble()
			is Long -> toDouble()
			is Float -> toDouble()
			is Double -> this
			else -> throw NotSupportedException
		}
	}


val Any?.asFloat64: Double get () {
	return try { asFloat64OrThrow } catch (e: NotSupportedException) {
		// The message names the value's qualified class, or null, to show which input could not be
		// converted.
		throw NotSupportedException.Runtime(
			"this.className: ${ if (this != null) this::class.qualifiedName ?: "Unknown" else "null" }"
		)
	}
}


val Any?.asFloat64OrNull: Double? get () {
	return try { asFloat64OrThrow } catch (e: NotSupportedException) {
		null
	}
}
