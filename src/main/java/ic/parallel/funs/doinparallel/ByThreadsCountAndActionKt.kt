/*
 * Runs a callback threadsCount times in parallel through a Beam, handing each call its index, and
 * blocks until the beam finishes before rethrowing the first Throwable any call raised. A count of
 * zero does nothing, and a count of one runs the callback on the calling thread.
 */
package ic.parallel.funs.doinparallel

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.annotations.Blocking
import ic.base.throwables.NotNeededException
import ic.parallel.beam.Beam
import ic.parallel.beam.impl.BeamThread

@Blocking
fun doInParallel (threadsCount: Int, action: (actionIndex: Int) -> Unit) {

	// Negative counts are rejected only outside the production tier.
	if (tier != Tier.Production && threadsCount < 0) throw AssertionError(null)

	if (threadsCount == 0) return

	if (threadsCount == 1) {
		action(0)
	} else {

		val actionsCount = threadsCount.toLong()

		// In production a negative count reaches here and returns without running anything.
		if (actionsCount <= 0) return

		var exception: Throwable? = null
		val exceptionLock = Any()

		val beam = object: Beam() {

			override val maxThreadsCount: Int get() = threadsCount
			override val maxActionsCount: Long get() = actionsCount

			override fun BeamThread.toDoInParallel (actionIndex: Long) {
				try {
					action(actionIndex.toInt())
				} catch (e: Throwable) {
					// Only the first failure is kept; later ones are dropped.
					synchronized(exceptionLock) { exception = exception ?: e }
				}
			}

		}.apply {
			try {
				startBlockingOrThrowNotNeeded()
			} catch (e: NotNeededException) {
				throw RuntimeException("Service is already started")
			}
		}

		beam.waitFor()

		if (exception != null) throw exception!!
	}
}
