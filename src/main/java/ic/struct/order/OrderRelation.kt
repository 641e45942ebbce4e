/*
 * Result of a comparison: less than, equal to or greater than.
 */
package ic.struct.order

enum class OrderRelation {

	Less, Equals, Greater

}
