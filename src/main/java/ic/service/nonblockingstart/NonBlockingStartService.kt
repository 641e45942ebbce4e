/*
 * Runs the start/stop state machine for services whose start returns without blocking. Subclasses
 * do their work in implementStartNonBlocking and report the end through notifyFinished. Every
 * write to the private state happens under stateMutex. A start runs the implementation and then
 * checks whether notifyFinished already fired. A stop only marks Stopping and leaves
 * notifyFinished to settle the final state. A start requested during a stop is queued as
 * StoppingToStartAgain and replayed once that stop finishes.
 */
package ic.service.nonblockingstart

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.throwables.NotNeededException
import ic.parallel.mutex.Synchronized
import ic.parallel.mutex.synchronized
import ic.service.BaseService
import ic.service.impl.Scheduled
import ic.service.impl.ignoreWhenBranchContainsOnlyStatements
import ic.service.impl.isWaitingForStop
import ic.service.impl.throwCantWait
import ic.service.impl.throwNotReusable
import ic.service.impl.throwWaitingForStop
import ic.service.impl.throwWrongStateRuntime
import ic.service.nonblockingstart.impl.State

abstract class NonBlockingStartService (
	isReusable: Boolean
) : BaseService(isReusable) {

	/**
	 * Read by isOpen and isWorking without taking stateMutex; every write happens inside
	 * stateMutex.synchronized.
	 */
	private var state: State = State.ReadyToStart

	final override val isOpen: Boolean get() = state.isOpen
	final override val isWorking: Boolean get() = state.isWorking

	protected abstract fun implementStartNonBlocking()

	@Throws(NotNeededException::class)
	override fun startBlockingOrThrowNotNeeded() = stateMutex.synchronized {
		when (state) {
			is State.ReadyToStart -> {
				state = State.Starting
				implementStartNonBlocking()
				// The state is read again because a notifyFinished during
				// implementStartNonBlocking turns Starting into FinishedWhileStarting. In that
				// case onStarted is skipped, and the service becomes ReadyToStart if reusable,
				// otherwise NotUsableAnymore.
				when (state) {
					is State.Starting -> {
						state = State.Running
						onStarted()
					}
					is State.FinishedWhileStarting -> {
						state = if (isReusable) State.ReadyToStart else State.NotUsableAnymore
					}
					is State.ReadyToStart -> throwWrongStateRuntime(state)
					is State.Running -> throwWrongStateRuntime(state)
					is State.Stopping -> throwWrongStateRuntime(state)
					is State.StoppingToStartAgain -> throwWrongStateRuntime(state)
					is State.NotUsableAnymore -> throwWrongStateRuntime(state)
				}.ignoreWhenBranchContainsOnlyStatements
			}
			is State.Starting -> throw NotNeededException
			is State.FinishedWhileStarting -> throwWrongStateRuntime(state)
			is State.Running -> throw NotNeededException
			is State.Stopping -> throwWrongStateRuntime(state)
			is State.StoppingToStartAgain -> throwWrongStateRuntime(state)
			is State.NotUsableAnymore -> throwNotReusable()
		}.ignoreWhenBranchContainsOnlyStatements
	}

	/**
	 * Same as the blocking variant except in Stopping. There, a reusable service with no thread
	 * waiting for the stop queues a restart instead of failing.
	 */
	@Throws(NotNeededException::class)
	override fun startNonBlockingOrThrowNotNeeded() = stateMutex.synchronized {
		when (state) {
			is State.ReadyToStart -> {
				state = State.Starting
				implementStartNonBlocking()
				when (state) {
					is State.Starting -> {
						state = State.Running
						onStarted()
					}
					is State.FinishedWhileStarting -> {
						state = if (isReusable) State.ReadyToStart else State.NotUsableAnymore
					}
					is State.ReadyToStart -> throwWrongStateRuntime(state)
					is State.Running -> throwWrongStateRuntime(state)
					is State.Stopping -> throwWrongStateRuntime(state)
					is State.StoppingToStartAgain -> throwWrongStateRuntime(state)
					is State.NotUsableAnymore -> throwWrongStateRuntime(state)
				}.ignoreWhenBranchContainsOnlyStatements
			}
			is State.Starting -> throw NotNeededException
			is State.FinishedWhileStarting -> throwWrongStateRuntime(state)
			is State.Running -> throw NotNeededException
			is State.Stopping -> {
				if (!isReusable) throwNotReusable()
				if (isWaitingForStop) throwWaitingForStop()
				// notifyFinished replays the start when the current stop completes; another start
				// request in the meantime gets NotNeededException.
				state = State.StoppingToStartAgain
			}
			is State.StoppingToStartAgain -> throw NotNeededException
			is State.NotUsableAnymore -> throwNotReusable()
		}.ignoreWhenBranchContainsOnlyStatements
	}

	override fun notifyFinished() = stateMutex.synchronized {

		when (state) {
			is State.ReadyToStart -> throwWrongStateRuntime(state)
			is State.Starting -> {
				// Only records the end. The start method still inside implementStartNonBlocking
				// sees FinishedWhileStarting and picks the final state.
				state = State.FinishedWhileStarting
				onFinished()
			}
			is State.FinishedWhileStarting -> throwWrongStateRuntime(state)
			is State.Running -> {
				state = if (isReusable) State.ReadyToStart else State.NotUsableAnymore
				onFinished()
			}
			is State.Stopping -> {
				state = if (isReusable) State.ReadyToStart else State.NotUsableAnymore
				onFinished()
			}
			is State.StoppingToStartAgain -> {
				// StoppingToStartAgain is entered only when isReusable holds, so outside
				// production this checks that rule.
				if (tier != Tier.Production && !isReusable) throw AssertionError(null)
				state = State.Starting
				implementStartNonBlocking()
				// If the work finished again during this restart, the state is no longer Starting.
				// It then settles as ReadyToStart or NotUsableAnymore without onStarted.
				if (state is State.Starting) {
					state = State.Running
					onStarted()
				} else {
					state = if (isReusable) State.ReadyToStart else State.NotUsableAnymore
				}
			}
			is State.NotUsableAnymore -> throwWrongStateRuntime(state)
		}.ignoreWhenBranchContainsOnlyStatements
	}

	@Throws(NotNeededException::class, Scheduled::class)
	@Synchronized internal final override fun onStopNonBlockingOrThrow() = stateMutex.synchronized {
		when (state) {
			is State.ReadyToStart -> throw NotNeededException
			is State.Starting -> throwWrongStateRuntime(state)
			is State.FinishedWhileStarting -> throwWrongStateRuntime(state)
			is State.Running -> {
				// Only Running begins a stop here; the actual end arrives later through
				// notifyFinished.
				state = State.Stopping
				callOnStopping()
			}
			is State.Stopping -> throw NotNeededException
			is State.StoppingToStartAgain -> {
				// Cancels the queued restart; the stop already in progress continues, so
				// neither onStopping nor the stop itself runs again.
				state = State.Stopping
				throw Scheduled
			}
			is State.NotUsableAnymore -> throw NotNeededException
		}.ignoreWhenBranchContainsOnlyStatements
	}

	/**
	 * Decides whether a caller may wait. ReadyToStart and NotUsableAnymore have nothing to wait
	 * for, and StoppingToStartAgain refuses waiters.
	 */
	@Throws(NotNeededException::class)
	@Synchronized internal final override fun onStartWaitingOrThrowNotNeeded() = when (state) {
		is State.ReadyToStart -> throw NotNeededException
		is State.Starting -> { }
		is State.FinishedWhileStarting -> throwWrongStateRuntime(state)
		is State.Running -> { }
		is State.Stopping -> { }
		is State.StoppingToStartAgain -> throwCantWait()
		is State.NotUsableAnymore -> throw NotNeededException
	}.ignoreWhenBranchContainsOnlyStatements

}
