package ic.design.sisi

/**
 * What a controller does besides changing its state.
 */
interface Action<out Intent> {

	object DoNothing : Action<Nothing>

	/**
	 * Runs on the UI thread when the action is taken.
	 */
	interface SideEffect : Action<Nothing> {
		fun run()
	}

	/**
	 * Its intent is worked out in the background, then given to the controller.
	 */
	interface Async<out Intent> : Action<Intent> {
		val intent: Intent
	}

}
