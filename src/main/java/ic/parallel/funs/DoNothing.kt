/*
 * A shared no-op usable wherever a () -> Unit callback is required.
 */
package ic.parallel.funs

object DoNothing: () -> Unit {
    override fun invoke() {}
}
