/*
 * Yields a value for two arguments; both arguments are contravariant.
 */
package ic.ifaces.getter.getter2

interface Getter2<out Value, in Arg1, in Arg2> {

	fun get(arg1: Arg1, arg2: Arg2): Value

}
