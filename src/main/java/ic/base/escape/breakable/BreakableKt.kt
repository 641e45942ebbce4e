/*
 * Deprecated: runs action and calls onBreak when it throws Break; other throwables propagate
 * unchanged.
 */
package ic.base.escape.breakable

@Deprecated("To remove")
inline fun breakable(
	crossinline onBreak: () -> Unit = {},
	@Breakable action: () -> Unit
) {
	try { action() } catch (break_: Break) { onBreak() }
}
