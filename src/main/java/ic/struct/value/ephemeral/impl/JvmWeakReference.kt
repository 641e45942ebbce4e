package ic.struct.value.ephemeral.impl

import ic.struct.value.ephemeral.Ephemeral

import java.lang.ref.WeakReference

/**
 * The referent may be cleared once it is only weakly reachable; both accessors then return null.
 */
internal class JvmWeakReference<Value: Any> (value: Value):
		WeakReference<Value>(value),
		Ephemeral<Value>
{

	// Kept so the hash stays stable after the referent is cleared
	private val hashCode = value.hashCode()

	override val value get() = get()

	override val valueOrNull get() = get()

	override fun hashCode() = hashCode

}
