/*
 * Runs action with a fresh Escape; invoking it ends the action early and escapable returns
 * normally.
 */
package ic.base.escape

fun escapable(action: (escape: Escape) -> Unit) {
	val escape = Escape()
	try { action(escape) }
	catch (throwable: Throwable) {
		// Identity check: only this call's own Escape is swallowed, so one from an outer escapable
		// keeps propagating.
		if (throwable !== escape) throw throwable
	}
}
