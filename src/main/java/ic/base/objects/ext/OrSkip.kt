/*
 * Returns the value when it is non-null, and otherwise throws Skip instead of yielding null.
 */
package ic.base.objects.ext

import ic.base.escape.skip.Skip

val <Value: Any> Value?.orSkip: Value
	get () = this ?: throw Skip
