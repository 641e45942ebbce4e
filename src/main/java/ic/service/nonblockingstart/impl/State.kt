package ic.service.nonblockingstart.impl

/**
 * Open: started or starting, and not asked to stop. Working: not yet finished.
 */
sealed class State(val isOpen: Boolean, val isWorking: Boolean) {

	object ReadyToStart : State(isOpen = false, isWorking = false)

	object Starting : State(isOpen = true, isWorking = true)

	object FinishedWhileStarting : State(isOpen = false, isWorking = false)

	object Running : State(isOpen = true, isWorking = true)

	object Stopping : State(isOpen = false, isWorking = true)

	object StoppingToStartAgain : State(isOpen = true, isWorking = true)

	object NotUsableAnymore : State(isOpen = false, isWorking = false)

	override fun toString(): String = javaClass.simpleName

}
