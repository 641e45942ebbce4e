/*
 * Reads and writes a value for each argument, like a map entry.
 */
package ic.ifaces.gettersetter.gettersetter1

interface GetterSetter1<Arg, Value> {

	fun get(arg: Arg): Value

	fun set(arg: Arg, value: Value)

}
