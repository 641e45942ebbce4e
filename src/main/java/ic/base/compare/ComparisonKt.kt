/*
 * Sign convention for comparison results: 1, -1 or 0 when A is greater, less or equal.
 */
package ic.base.compare

const val AGreaterThanB: Int = 1

const val ALessThanB: Int = -1

const val AEqualsB: Int = 0
