/*
 * Cancels a delayed post by setting the shared flag and also removing the runnable from the global
 * handler's queue.
 */
package ic.parallel.impl

import ic.android.util.handler.globalHandler
import ic.ifaces.cancelable.Cancelable
import kotlin.jvm.internal.Ref

internal class DelayedCancelable(
	private val isCanceled: Ref.BooleanRef,
	private val runnable: Runnable
): Cancelable {
	override fun cancel() {
		isCanceled.element = true
		globalHandler.removeCallbacks(runnable)
	}
}
