/*
 * Defines a callback that takes two typed arguments and returns nothing.
 */
package ic.ifaces.action

interface Action2<Arg1, Arg2> {

	fun run (arg1: Arg1, arg2: Arg2)
}
