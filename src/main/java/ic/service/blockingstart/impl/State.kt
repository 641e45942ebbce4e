/*
 * Lists the states of a blocking-start service; each state fixes whether the service counts as
 * open and whether it counts as working.
 */
package ic.service.blockingstart.impl

/**
 * Open: started or starting, and not asked to stop. Working: not yet finished.
 */
sealed class State(val isOpen: Boolean, val isWorking: Boolean) {

	object ReadyToStart : State(isOpen = false, isWorking = false)

	object StartingBlocking : State(isOpen = true, isWorking = true)

	object StartingNonBlocking : State(isOpen = true, isWorking = true)

	object StartingToStopAgain : State(isOpen = false, isWorking = true)

	object StartingToStopAndStartAgain : State(isOpen = true, isWorking = true)

	object Running : State(isOpen = true, isWorking = true)

	object Stopping : State(isOpen = false, isWorking = true)

	object StoppingToStartAgain : State(isOpen = true, isWorking = true)

	/**
	 * Same flags as ReadyToStart; only the state object tells them apart.
	 */
	object NotUsableAnymore : State(isOpen = false, isWorking = false)

	/**
	 * Gives the simple class name, e.g. "Running", for messages such as "state: Running".
	 */
	override fun toString(): String = javaClass.simpleName

}
