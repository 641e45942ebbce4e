package ic.base.assert_

import ic.base.annotations.JsName
import kotlin.reflect.KClass

/**
 * [assertThrows]
 *
 * Throws an [AssertionError] if the [throwableClass1] was not thrown in the [block].
 *
 * Rethrows a [Throwable] but not [throwableClass1] if it is thrown in the [block].
 *
 * Usage:
 * ```
 * assertThrows(IllegalArgumentException::class) {
 *     throw IllegalArgumentException()
 * } // Will not throw an AssertionError.
 * ```
 * ```
 * assertThrows(CoolThrowable::class) {
 *     throw RuntimeException()
 * } // Rethrows the RuntimeException.
 * ```
 */
@JsName("assertThrows")
fun assertThrows(throwableClass1: KClass<out Throwable>, block: () -> Unit) {
	// The expected throwable ends the function from inside catch. Reaching the final line means
	// block completed without throwing.
	try {
		block()
	} catch (throwable: Throwable) {
		// Instances of subclasses also count as the expected throwable.
		if (throwableClass1.isInstance(throwable).not()) throw throwable
		return
	}
	throw AssertionError()
}
