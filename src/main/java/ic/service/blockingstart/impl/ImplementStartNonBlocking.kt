/*
 * Runs the blocking start of a BlockingStartService on a background thread, so the caller returns
 * at once. It fires callOnStarting first. The thread then calls callImplementStartBlocking and,
 * while holding stateMutex, moves the state on according to what happened in the meantime. A
 * pending StartingNonBlocking becomes Running. A stop requested during the start becomes Stopping
 * or StoppingToStartAgain, and that stop is launched immediately. Any throwable from this work
 * resets the state to ReadyToStart.
 */
package ic.service.blockingstart.impl

import ic.base.throwables.NotNeededException
import ic.parallel.mutex.Synchronized
import ic.parallel.mutex.synchronized
import ic.parallel.thread.Thread
import ic.service.blockingstart.BlockingStartService
import ic.service.impl.ignoreWhenBranchContainsOnlyStatements
import ic.service.impl.throwWrongStateError

@Synchronized
internal fun BlockingStartService.implementStartNonBlocking() {

	callOnStarting()

	object : Thread() {
		override fun toDoInBackground() {
			try {
				callImplementStartBlocking()
				this@implementStartNonBlocking.stateMutex.synchronized {
					when (state) {
						is State.ReadyToStart -> { }
						is State.StartingBlocking -> throwWrongStateError(state)
						is State.StartingNonBlocking -> {
							state = State.Running
							this@implementStartNonBlocking.callOnStarted()
						}
						is State.StartingToStopAgain -> {
							state = State.Stopping
							this@implementStartNonBlocking.callOnStopping()
							this@implementStartNonBlocking.callImplementStopNonBlocking()
						}
						is State.StartingToStopAndStartAgain -> {
							state = State.StoppingToStartAgain
							this@implementStartNonBlocking.callOnStopping()
							this@implementStartNonBlocking.callImplementStopNonBlocking()
						}
						is State.Running -> throwWrongStateError(state)
						is State.Stopping -> throwWrongStateError(state)
						is State.StoppingToStartAgain -> throwWrongStateError(state)
						is State.NotUsableAnymore -> { }
					}.ignoreWhenBranchContainsOnlyStatements
				}
			}
			catch (thrown: Throwable) {
				// The state is reset before the failure is reported. Only Exceptions reach
				// callOnFailedToStart; other throwables are caught here and not passed on.
				this@implementStartNonBlocking.stateMutex.synchronized {
					state = State.ReadyToStart
				}
				if (thrown is Exception) callOnFailedToStart(thrown)
			}
		}
	}
	.apply {
		try {
			startBlockingOrThrowNotNeeded()
		}
		catch (ignored: NotNeededException) {
			throw RuntimeException("Service is already started")
		}
	}

}
