/*
 * Defines a callback with no arguments and no result, plus an empty companion that extensions can
 * attach to.
 */
package ic.ifaces.action

interface Action {

	fun run()

	companion object
}
