/*
 * Yields a value for one argument; covariant in Value, contravariant in Arg.
 */
package ic.ifaces.getter.getter1

interface Getter1<out Value, in Arg> {

	fun get(arg: Arg): Value

}
