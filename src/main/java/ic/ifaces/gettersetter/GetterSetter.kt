/*
 * Reads and writes one value; Value is invariant because it flows both ways.
 */
package ic.ifaces.gettersetter

interface GetterSetter<Value> {

	fun get(): Value

	fun set(value: Value)

}
