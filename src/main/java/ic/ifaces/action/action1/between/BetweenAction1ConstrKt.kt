/*
 * Builds a BetweenAction1 from two lambdas, one for the between step and one for each argument.
 */
package ic.ifaces.action.action1.between

@Deprecated("Use .andDoInBetween")
fun <Arg> BetweenAction1 (runInBetween: () -> Unit, run: (Arg) -> Unit): BetweenAction1<Arg> {
	return object : BetweenAction1<Arg>() {
		override fun runInBetween() { runInBetween() }
		override fun implementRun(arg: Arg) { run(arg) }
	}
}
