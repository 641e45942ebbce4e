/*
 * Supplies a value on demand, and @Throws declares IllegalAccessException in the Java signature of
 * get.
 */
package ic.ifaces.getter

interface Getter<Value> {

	@Throws(IllegalAccessException::class)
	fun get() : Value
}
