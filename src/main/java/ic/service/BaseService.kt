/*
 * Base for services that share one stateMutex and a count of threads blocked in waitFor.
 * Subclasses decide, under the lock, whether a stop or a wait is needed, through the internal
 * on...OrThrow hooks. The public stop and wait methods run those checks while holding the lock and
 * then do the stopping or waiting work after releasing it. The call... wrappers give internal code
 * a way to invoke the protected hooks.
 */
package ic.service

import ic.base.annotations.Blocking
import ic.base.annotations.ToOverride
import ic.base.escape.breakable.Breakable
import ic.base.throwables.NotNeededException
import ic.design.task.scope.BaseTaskScope
import ic.parallel.funs.sleep
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.Synchronized
import ic.service.impl.Scheduled
import ic.parallel.mutex.synchronized

abstract class BaseService (

	isReusable: Boolean

) : BaseTaskScope(
), Service {



	/**
	 * Kept so subclasses can decide whether a stopped service may start again.
	 */
	val isReusable = isReusable



	internal val stateMutex = Mutex()


	/**
	 * Changed only under stateMutex; subclasses refuse to queue a restart while it is above zero.
	 */
	internal var waitingThreadsCount = 0



	@Synchronized
	protected open fun onStarted() {}

	@Synchronized
	internal fun callOnStarted() {
		onStarted()
	}


	protected open fun onFinished() {}


	protected abstract fun notifyFinished()


	@Synchronized
	protected open fun onStopping() {}

	@Synchronized
	internal fun callOnStopping() {
		onStopping()
	}


	@Synchronized
	@Breakable
	internal abstract fun onStopNonBlockingOrThrow()

	protected abstract fun implementStopNonBlocking()

	internal fun callImplementStopNonBlocking() {
		implementStopNonBlocking()
	}


	final override fun stopNonBlockingOrThrowNotNeeded() {
		// A Scheduled from the check means the stop was recorded for later, so
		// implementStopNonBlocking is skipped; NotNeededException is not caught and reaches the
		// caller.
		try {
			stateMutex.synchronized {
				onStopNonBlockingOrThrow()
			}
			// Runs after the lock is released, only when the check returned normally.
			implementStopNonBlocking()
		} catch (scheduled: Scheduled) {}
	}



	@Synchronized
	internal abstract fun onStartWaitingOrThrowNotNeeded()

	@Blocking
	@ToOverride
	protected open fun implementWaitFor() {
		// The default polls isWorking, calling sleep(16) between checks.
		while (isWorking) sleep(16)
	}

	final override fun waitFor() {
		stateMutex.synchronized {
			try {
				onStartWaitingOrThrowNotNeeded()
			} catch (notNeeded: NotNeededException) {
				// This return leaves waitFor itself, so a wait that is not needed is never
				// counted.
				return
			}
			waitingThreadsCount += 1
		}
		try {
			implementWaitFor()
		} finally {
			stateMutex.synchronized {
				waitingThreadsCount -= 1
			}
		}
	}
}
