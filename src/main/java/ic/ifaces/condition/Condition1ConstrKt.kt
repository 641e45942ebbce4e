/*
 * Wraps a lambda as a Condition1 that calls it on every getBooleanValue.
 */
package ic.ifaces.condition

fun <Arg> Condition1 (lambda: (Arg) -> Boolean): Condition1<Arg> {
	return object : Condition1<Arg> {
		override fun getBooleanValue(arg: Arg): Boolean {
			return lambda(arg)
		}
	}
}
