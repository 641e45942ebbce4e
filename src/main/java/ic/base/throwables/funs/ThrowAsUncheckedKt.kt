/*
 * Throws the given throwable as is; the function itself declares no exceptions.
 */
package ic.base.throwables.funs

fun throwAsUnchecked(throwable: Throwable) { throw throwable }
