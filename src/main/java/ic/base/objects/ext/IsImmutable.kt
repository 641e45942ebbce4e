package ic.base.objects.ext

import ic.ifaces.immut.MaybeImmutable

fun Any?.isImmutable (): Boolean {
	// Null counts as immutable; MaybeImmutable objects answer for themselves.
	return when {
		this == null -> true
		this is MaybeImmutable -> isImmutable()
		else -> isPrimitive() || this is String
	}
}
