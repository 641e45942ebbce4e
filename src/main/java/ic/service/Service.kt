package ic.service

import ic.base.throwables.NotNeededException
import ic.ifaces.lifecycle.hasopenstate.HasIsOpenState
import ic.ifaces.stoppable.Stoppable

/**
 * Something that is started, works for a while, and is stopped or finishes by itself.
 */
interface Service : Stoppable, HasIsOpenState {

	/**
	 * Whether it still works, stopping included; waitFor waits until this is false.
	 */
	val isWorking: Boolean

	@Throws(NotNeededException::class)
	fun startBlockingOrThrowNotNeeded()

	@Throws(NotNeededException::class)
	fun startNonBlockingOrThrowNotNeeded()

}
