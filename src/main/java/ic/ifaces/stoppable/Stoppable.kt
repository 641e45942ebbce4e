/*
 * Work that can be told to stop and then waited for.
 */
package ic.ifaces.stoppable

import ic.base.throwables.NotNeededException

interface Stoppable {

	@Throws(NotNeededException::class)
	fun stopNonBlockingOrThrowNotNeeded()

	fun waitFor()

}
