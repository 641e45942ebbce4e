/*
 * Gives the length, or the lambda's result when the receiver is null; the lambda runs only in that
 * case.
 */
package ic.base.strings.ext

inline fun String?.lengthOr(ifNull: () -> Int) = this?.length ?: ifNull()
