/*
 * Compares strings with Kotlin's String comparison operators and maps the outcome to an
 * OrderRelation.
 */
package ic.struct.order

@Deprecated("Use normal Int32 comparison")
internal object AlphabeticStringOrder2 : Order2<String> {


    override fun compare (a: String, b: String) = when {
        a < b -> OrderRelation.Less
        a == b -> OrderRelation.Equals
        a > b -> OrderRelation.Greater
        else -> throw Error("a: $a, b: $b")
    }


}
