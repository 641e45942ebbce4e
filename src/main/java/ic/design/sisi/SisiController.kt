package ic.design.sisi

import ic.design.sisi.ext.invoke
import ic.parallel.annotations.UiThread
import ic.struct.list.ext.foreach.forEach

/**
 * Holds a state and changes it by intents: each intent is reduced with the state to a new state,
 * further intents, handled next, and actions, taken last.
 */
abstract class SisiController<State, Intent>(initialState: State) {

	var state: State = initialState
		private set

	@UiThread
	protected abstract fun reduce(state: State, intent: Intent): StateIntent<State, Intent>

	@UiThread
	protected open fun onStateChanged(state: State) {}

	@UiThread
	operator fun invoke(intent: Intent) {
		val stateIntent = reduce(state, intent)
		state = stateIntent.state
		onStateChanged(state)
		stateIntent.intents.forEach { this(it) }
		stateIntent.actions.forEach { this(it) }
	}

}
