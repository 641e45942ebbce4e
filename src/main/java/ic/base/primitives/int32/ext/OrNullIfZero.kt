/*
 * Maps zero to null and returns any other Int unchanged, so 5 stays 5.
 */
package ic.base.primitives.int32.ext

val Int.orNullIfZero: Int? get() = if (this == 0) {
    null
} else {
    this
}
