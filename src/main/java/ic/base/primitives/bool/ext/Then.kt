package ic.base.primitives.bool.ext

/**
 * @return [then] if `this` is true, [orElse] otherwise.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <Result> Boolean.then(then: Result, orElse: Result): Result =
	if (this) then
	else orElse
