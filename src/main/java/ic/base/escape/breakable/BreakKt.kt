/*
 * Deprecated helper that always throws the Break value; its return type is Nothing.
 */
package ic.base.escape.breakable

@Throws(Break::class)
@Deprecated("To remove")
inline fun Break(): Nothing { throw Break }
