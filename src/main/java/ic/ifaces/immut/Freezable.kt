package ic.ifaces.immut

/**
 * Editable until freeze is called; from then on every edit throws FrozenException.
 */
interface Freezable {

	val isFrozen: Boolean

	fun freeze()

}
