package ic.design.sisi

import ic.struct.list.List

/**
 * The new state, the intents to handle next, and the actions to take.
 */
class StateIntent<out State, out Intent>(
	val state: State,
	val intents: List<Intent>,
	val actions: List<Action<Intent>>
)
