/*
 * Partially applies a two-argument function, so f(a) returns { b -> f(a, b) }.
 */
package ic.funs

operator fun <Arg1, Arg2, Result> ((Arg1, Arg2) -> Result).invoke(arg1: Arg1): (Arg2) -> Result {
    return { arg2 -> this(arg1, arg2) }
}
