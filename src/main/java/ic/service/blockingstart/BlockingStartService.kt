/*
 * Runs a service state machine in which starting either blocks the caller or proceeds in the
 * background. A stop or restart requested mid-transition is recorded as a compound state and
 * carried out when notifyFinished reports that the current phase has ended. Every transition is
 * checked and made while holding stateMutex, while implementStartBlocking runs outside the lock.
 * isOpen and isWorking only read the current state.
 */
package ic.service.blockingstart

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.annotations.Blocking
import ic.base.throwables.NotNeededException
import ic.parallel.mutex.Synchronized
import ic.service.BaseService
import ic.service.blockingstart.impl.State
import ic.service.blockingstart.impl.State.NotUsableAnymore
import ic.service.blockingstart.impl.State.ReadyToStart
import ic.service.blockingstart.impl.State.Running
import ic.service.blockingstart.impl.State.StartingBlocking
import ic.service.blockingstart.impl.State.StartingNonBlocking
import ic.service.blockingstart.impl.State.StartingToStopAgain
import ic.service.blockingstart.impl.State.StartingToStopAndStartAgain
import ic.service.blockingstart.impl.State.Stopping
import ic.service.blockingstart.impl.State.StoppingToStartAgain
import ic.service.blockingstart.impl.implementStartNonBlocking
import ic.service.impl.Scheduled
import ic.service.impl.throwCantWait
import ic.service.impl.throwNotReusable
import ic.service.impl.throwWaitingForStart
import ic.service.impl.throwWaitingForStop
import ic.service.impl.throwWrongStateError
import ic.service.impl.throwWrongStateRuntime
import ic.parallel.mutex.synchronized

abstract class BlockingStartService (isReusable: Boolean) : BaseService(isReusable = isReusable) {



	/**
	 * Starts as ReadyToStart; every assignment in this class happens inside stateMutex.
	 */
	internal var state: State = ReadyToStart

	final override val isOpen get() = state.isOpen

	final override val isWorking get() = state.isWorking


	@Synchronized protected open fun onStarting() {}

	@Synchronized
	internal fun callOnStarting() {
		onStarting()
	}

	@Blocking
	protected abstract fun implementStartBlocking()

	@Blocking
	internal fun callImplementStartBlocking() {
		implementStartBlocking()
	}


	@Synchronized
	protected open fun onFailedToStart(exception: Exception) {}

	@Synchronized
	internal fun callOnFailedToStart(exception: Exception) {
		onFailedToStart(exception)
	}


	@Synchronized
	final override fun onStopNonBlockingOrThrow() {
		// Throwing NotNeededException or Scheduled makes stopNonBlockingOrThrowNotNeeded skip
		// implementStopNonBlocking; only Running falls through so the stop implementation runs.
		when (state) {
			ReadyToStart -> {
				throw NotNeededException
			}
			StartingBlocking -> {
				throwWaitingForStart()
			}
			StartingNonBlocking -> {
				// A background start cannot be interrupted, so the stop is recorded; when
				// notifyFinished later ends the start, the state becomes ReadyToStart or
				// NotUsableAnymore.
				state = StartingToStopAgain
				throw Scheduled
			}
			StartingToStopAgain -> {
				throw NotNeededException
			}
			StartingToStopAndStartAgain -> {
				// Drops the queued restart but keeps the queued stop.
				state = StartingToStopAgain
				throw Scheduled
			}
			Running -> {
				state = Stopping
				callOnStopping()
			}
			Stopping -> {
				throw NotNeededException
			}
			StoppingToStartAgain -> {
				// Cancels the queued restart; the stop already in progress simply continues.
				state = Stopping
				throw Scheduled
			}
			NotUsableAnymore -> {
				throw NotNeededException
			}
		}
	}


	@Synchronized
	final override fun onStartWaitingOrThrowNotNeeded() {
		// Waiting is allowed only when the current start or stop ends in a settled state; states
		// with a queued restart refuse because the wait would span the restart.
		when (state) {
			ReadyToStart -> {
				throw NotNeededException
			}
			StartingBlocking, StartingNonBlocking, StartingToStopAgain -> {

			}
			StartingToStopAndStartAgain -> {
				throwCantWait()
			}
			Running, Stopping -> {

			}
			StoppingToStartAgain -> {
				throwCantWait()
			}
			NotUsableAnymore -> {
				throw NotNeededException
			}
		}
	}


	@Blocking
	final override fun startBlockingOrThrowNotNeeded() {

		stateMutex.synchronized {
			when (state) {
				ReadyToStart -> {
					// Marking StartingBlocking before the lock is released makes concurrent start
					// or stop calls see the start in progress.
					state = StartingBlocking
					onStarting()
				}
				StartingBlocking, StartingNonBlocking, StartingToStopAgain, StartingToStopAndStartAgain -> {
					throwWrongStateRuntime(state)
				}
				Running -> {
					throw NotNeededException
				}
				StoppingToStartAgain, Stopping -> {
					throwWrongStateRuntime(state)
				}
				NotUsableAnymore -> {
					throwNotReusable()
				}
			}
		}

		try {
			implementStartBlocking()
			stateMutex.synchronized {
				when (state) {
					// ReadyToStart or NotUsableAnymore here means notifyFinished already ended the
					// service during the start, so onStarted is skipped.
					ReadyToStart -> {

					}
					StartingBlocking -> {
						state = Running
						onStarted()
					}
					NotUsableAnymore -> {

					}
					else -> {
						throwWrongStateError(state)
					}
				}
			}
		} catch (exception: Throwable) {
			stateMutex.synchronized {
				state = ReadyToStart
			}
			// Every Throwable is rethrown, but only an Exception is passed to onFailedToStart.
			if (exception is Exception) {
				onFailedToStart(exception)
			}
			throw exception
		}
	}


	final override fun startNonBlockingOrThrowNotNeeded() {
		stateMutex.synchronized {
			when (state) {
				ReadyToStart -> {
					// The state changes before implementStartNonBlocking, still under the lock, so
					// the start is visible as in progress.
					state = StartingNonBlocking
					implementStartNonBlocking()
				}
				StartingBlocking, StartingNonBlocking, StartingToStopAndStartAgain, Running -> {
					throw NotNeededException
				}
				StartingToStopAgain -> {
					// A restart is queued only for reusable services and only when no thread is
					// waiting for the stop. For example, Stopping plus this call gives
					// StoppingToStartAgain, then notifyFinished gives StartingNonBlocking and a
					// new background start.
					if (!isReusable) throwNotReusable()
					if (waitingThreadsCount > 0) throwWaitingForStop()
					this.state = StartingToStopAndStartAgain
				}
				StoppingToStartAgain -> {
					throw NotNeededException
				}
				Stopping -> {
					if (!isReusable) throwNotReusable()
					if (waitingThreadsCount > 0) throwWaitingForStop()
					state = StoppingToStartAgain
				}
				NotUsableAnymore -> {
					throwNotReusable()
				}
			}
		}
	}


	override fun notifyFinished() {
		stateMutex.synchronized {
			when (state) {
				ReadyToStart -> {
					// Idle and unusable services have no phase to finish, so a finish report in
					// these states is treated as a wrong state.
					throwWrongStateRuntime(state)
				}
				StartingBlocking, StartingNonBlocking, StartingToStopAgain -> {
					// A non-reusable service ends in NotUsableAnymore, where any later start
					// throws.
					state = if (isReusable) ReadyToStart else NotUsableAnymore
					onFinished()
				}
				StartingToStopAndStartAgain -> {
					// Outside production, a non-reusable service with a queued restart breaks a
					// rule the start methods enforce, so it fails fast.
					if (tier != Tier.Production && !isReusable) throw AssertionError(null)
					state = StartingNonBlocking
					// The queued restart begins immediately, still under the lock.
					implementStartNonBlocking()
				}
				Running, Stopping -> {
					state = if (isReusable) ReadyToStart else NotUsableAnymore
					onFinished()
				}
				StoppingToStartAgain -> {
					if (tier != Tier.Production && !isReusable) throw AssertionError(null)
					state = StartingNonBlocking
					implementStartNonBlocking()
				}
				NotUsableAnymore -> {
					throwWrongStateRuntime(state)
				}
			}
		}
	}
}
