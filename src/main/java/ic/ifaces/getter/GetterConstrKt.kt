/*
 * Wraps a lambda as a Getter, and each get calls the lambda afresh.
 */
package ic.ifaces.getter

fun <Value> Getter (lambda: () -> Value): Getter<Value> {
	return object : Getter<Value> {
		override fun get(): Value {
			return lambda()
		}
	}
}
