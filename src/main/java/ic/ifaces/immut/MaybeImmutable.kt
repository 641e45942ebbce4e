/*
 * Reports through isImmutable whether the object's state can still change.
 */
package ic.ifaces.immut

interface MaybeImmutable {

	fun isImmutable(): Boolean

}
