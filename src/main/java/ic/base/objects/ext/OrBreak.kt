/*
 * Returns the value if it is non-null, and otherwise throws Break so that an enclosing breakable
 * loop such as breakableForRange ends.
 */
package ic.base.objects.ext

import ic.base.escape.breakable.Break

val <Value: Any> Value?.orBreak: Value
	get () = this ?: throw Break
