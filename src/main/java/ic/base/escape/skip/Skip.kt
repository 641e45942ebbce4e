/*
 * Singleton Throwable thrown as a signal; skippable catches this instance.
 */
package ic.base.escape.skip

object Skip : Throwable() {

    @Deprecated("Use ic.base.escape.Skip()")
    @Suppress("NOTHING_TO_INLINE")
    inline fun Skip() : Nothing = throw this

}
