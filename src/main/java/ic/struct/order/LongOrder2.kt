/*
 * Orders two Number values by converting both with toLong, which truncates toward zero, so 2.9 and
 * 2.1 compare Equals.
 */
package ic.struct.order

@Deprecated("Use normal Int32 comparison")
internal object LongOrder2 : Order2<Any?> {


    override fun compare (a: Any?, b: Any?) : OrderRelation {
        a as Number
        b as Number
        return compare(a.toLong(), b.toLong())
    }

    /**
     * Long comparison is total, so one of the three branches always matches.
     */
    fun compare (a: Long, b: Long) = when {
        a < b -> OrderRelation.Less
        a == b -> OrderRelation.Equals
        a > b -> OrderRelation.Greater
        else -> throw Error("a: $a, b: $b")
    }


}
