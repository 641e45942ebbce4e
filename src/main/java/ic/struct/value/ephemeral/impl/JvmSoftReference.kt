package ic.struct.value.ephemeral.impl

import ic.struct.value.ephemeral.Ephemeral

import java.lang.ref.SoftReference

/**
 * The referent may be cleared under memory pressure; both value accessors then return null.
 */
internal class JvmSoftReference <Value: Any> (value: Value):
		SoftReference<Value>(value),
		Ephemeral<Value>
{

	// Kept so the hash stays stable after the referent is cleared
	private val hashCode = value.hashCode()

	override val value get() = get()

	override val valueOrNull get() = get()

	override fun hashCode() = hashCode

}
