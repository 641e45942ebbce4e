/*
 * Orders two Number values by converting both to Double; non-Number arguments fail the cast with
 * ClassCastException.
 */
package ic.struct.order

@Deprecated("Use normal Int32 comparison")
internal object DoubleOrder2 : Order2<Any?> {


    override fun compare (a: Any?, b: Any?) : OrderRelation {
        a as Number
        b as Number
        return compare(a.toDouble(), b.toDouble())
    }


    /**
     * A NaN argument is neither less, equal nor greater, so it reaches the else branch and throws
     * Error.
     */
    fun compare (a: Double, b: Double) = when {
        a < b -> OrderRelation.Less
        a == b -> OrderRelation.Equals
        a > b -> OrderRelation.Greater
        else -> throw Error("a: $a, b: $b")
    }


}
