/*
 * A MaybeImmutable whose isImmutable check always returns true, with no override needed.
 */
package ic.ifaces.immut

interface Immutable: MaybeImmutable {
	override fun isImmutable() = true
}
