/*
 * Orders two Number values by converting both to Float; non-Number arguments fail the cast with
 * ClassCastException.
 */
package ic.struct.order

@Deprecated("Use normal Int32 comparison")
internal object FloatOrder2 : Order2<Any?> {


    override fun compare (a: Any?, b: Any?) : OrderRelation {
        a as Number
        b as Number
        return compare(a.toFloat(), b.toFloat())
    }

    /**
     * A NaN argument is neither less, equal nor greater, so it reaches the else branch and throws
     * Error.
     */
    fun compare (a: Float, b: Float) = when {
        a < b -> OrderRelation.Less
        a == b -> OrderRelation.Equals
        a > b -> OrderRelation.Greater
        else -> throw Error("a: $a, b: $b")
    }


}
