/*
 * Gives ULong the alias UInt64 for naming consistency with other primitives.
 */
package ic.base.primitives.uint64

typealias UInt64 = ULong
