/*
 * Adapts a one-argument lambda into a Getter1 that passes each argument through and returns the
 * lambda's result.
 */
package ic.ifaces.getter.getter1

fun <Value, Arg> Getter1 (lambda: (Arg) -> Value): Getter1<Value, Arg> {
	return object : Getter1<Value, Arg> {
		override fun get(arg: Arg): Value {
			return lambda(arg)
		}
	}
}
