/*
 * Runs an action and swallows only Skip; other throwables still propagate.
 */
package ic.base.escape.skip

inline fun skippable(action: () -> Unit) {
	try { action() }
	catch (skip: Skip) {}
}

inline fun <Result> skippable(onSkip: () -> Result, action: () -> Result) : Result {
	try { return action() }
	catch (skip: Skip) { return onSkip() }
}
