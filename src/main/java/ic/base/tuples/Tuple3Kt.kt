/*
 * Holds three values as a pair whose second element is another pair, e.g. (a, (b, c)).
 */
package ic.base.tuples

typealias Tuple3<A, B, C> = Pair<A, Pair<B, C>>
