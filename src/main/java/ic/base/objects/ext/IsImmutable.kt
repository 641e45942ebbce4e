/*
 * Treats null, primitives and strings as immutable, and lets an object that implements
 * MaybeImmutable decide for itself, which is checked first. Any other value counts as mutable.
 */
package ic.base.objects.ext

import ic.ifaces.immut.MaybeImmutable

val Any?.isImmutable: Boolean get() {
	return when {
		this == null -> true
		this is MaybeImmutable -> isImmutable()
		else -> isPrimitive() || this is String
	}
}
