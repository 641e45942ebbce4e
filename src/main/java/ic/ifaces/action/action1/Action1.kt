/*
 * Defines a one-argument callback, and the in variance lets an Action1 of a supertype serve where
 * a subtype is expected.
 */
package ic.ifaces.action.action1

interface Action1<in Arg> {

	fun run (arg: Arg)

	companion object
}
