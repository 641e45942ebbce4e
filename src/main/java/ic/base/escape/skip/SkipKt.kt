/*
 * Two ways to throw the Skip singleton, typed Nothing to end expressions.
 */
package ic.base.escape.skip

@Deprecated("Use skip", ReplaceWith("skip"))
fun Skip(): Nothing = throw Skip

val skip: Nothing get() = throw Skip
