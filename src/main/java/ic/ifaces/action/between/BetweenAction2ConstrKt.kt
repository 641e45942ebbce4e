/*
 * Creates a BetweenAction2 from a between lambda and a two-argument run lambda, delegating both
 * abstract steps to them.
 */
package ic.ifaces.action.between

fun <Arg1, Arg2> BetweenAction2 (runInBetween: () -> Unit, run: (Arg1, Arg2) -> Unit): BetweenAction2<Arg1, Arg2> {
	return object : BetweenAction2<Arg1, Arg2>() {
		override fun runInBetween() { runInBetween() }
		override fun implementRun(arg1: Arg1, arg2: Arg2) { run(arg1, arg2) }
	}
}
