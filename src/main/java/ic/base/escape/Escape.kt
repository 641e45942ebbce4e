/*
 * Throwable used as a jump signal; invoking it throws the instance itself, so the call never
 * returns.
 */
package ic.base.escape

class Escape : Throwable() {
	operator fun invoke(): Nothing { throw this }
}
