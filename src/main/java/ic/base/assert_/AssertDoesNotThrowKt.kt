package ic.base.assert_

import kotlin.reflect.KClass

/**
 * [assertDoesNotThrow]
 *
 * Throws an [AssertionError] if [block] throws an instance of [throwableClass1].
 *
 * Rethrows any other [Throwable] thrown in the [block].
 *
 * Usage:
 * ```
 * assertDoesNotThrow(IllegalStateException::class) {
 *     throw IllegalStateException()
 * }
 * ```
 * Here, [AssertionError] will be thrown because `IllegalStateException` is an instance of `IllegalStateException`.
 * ```
 * assertDoesNotThrow(CoolThrowable::class) {
 *     throw RuntimeException()
 * }
 * ```
 * Here, [RuntimeException] will be rethrown because it is not an instance of `CoolThrowable`.
 */
fun <Result> assertDoesNotThrow(
	throwableClass1: KClass<out Throwable>,
	block: () -> Result
): Result = try { block() } catch (throwable: Throwable) {
	// Subclasses of throwableClass1 also match. The AssertionError carries no cause, so the
	// original throwable is lost.
	if (throwableClass1.isInstance(throwable)) throw AssertionError() else throw throwable
}

/**
 * [assertDoesNotThrow]
 *
 * Throws an [AssertionError] if [block] throws an instance of [throwableClass1] or [throwableClass2].
 *
 * Rethrows any other [Throwable] thrown in the [block].
 */
fun <Result> assertDoesNotThrow(
	throwableClass1: KClass<out Throwable>,
	throwableClass2: KClass<out Throwable>,
	block: () -> Result
): Result = try { block() } catch (throwable: Throwable) {
	// Either class triggers the same AssertionError. If block finishes normally, its result is
	// returned unchanged.
	if (throwableClass1.isInstance(throwable)) throw AssertionError() else {
		if (throwableClass2.isInstance(throwable)) throw AssertionError()
		throw throwable
	}
}
