/*
 * Declares a single-method contract for objects that can refresh their state when asked.
 */
package ic.ifaces.updateable

interface Updatable {
    fun update()
}
