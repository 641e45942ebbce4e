/*
 * Declares a contract for objects that expose one read-only value of the generic type Args.
 */
package ic.ifaces.withargs

interface WithArgs<Args> {

    abstract val args: Args

}
