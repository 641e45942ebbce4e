package ic.pattern.carrier

import ic.app.tier.Tier
import ic.app.tier.tier

/**
 * Abstracts state.
 *
 * {Carrier} is a {[open]...[close]} envelope,
 * within envelope carrier will gain particular state and handle updates of this state.
 *
 * See [updateState] and [setState]
 */
@Deprecated("Use Controller")
abstract class Carrier <
	Subject : Any,
	State : Any,
	Environment : Any,

	Transition : Any
> {

	// Valid only between open and close. Outside that window the !! throws.
	protected val subject : Subject; get() = subjectField!!

	protected val environment : Environment; get() = environmentField!!


	internal var subjectField : Subject? = null
	internal var environmentField : Environment? = null

	open val state : State; get() = snapshotState()


	private var isResumed = false


	private var stateSnapshot : State? = null
	fun isStateApplied() = stateSnapshot != null


	fun isOpen() : Boolean = subjectField != null


	protected open fun onOpen(subject: Subject) = Unit

	fun open(subject: Subject, environment: Environment) {
		// Always close previous if it was created,
		// this class must guarantee minimum one call to [close] for every call of [open],
		// with exception for first [open].
		if (subjectField != null) close()

		environmentField = environment
		subjectField = subject

		onOpen(subject)
	}


	protected open fun onResume() = Unit

	fun resume() {
		// Double resume is rejected only outside Production. In Production, onResume would simply
		// run again.
		if (tier != Tier.Production && isResumed) throw AssertionError(null)
		onResume()
		isResumed = true
	}

	fun resumeIfNeeded() { if (!isResumed) resume() }


	protected open fun onPause() = Unit

	fun pause() {
		// Likewise, an unmatched pause is checked only outside Production.
		if (tier != Tier.Production && !isResumed) throw AssertionError(null)
		isResumed = false
		onPause()
	}

	fun pauseIfNeeded() { if (isResumed) pause() }


	/**
	 * Called after state is initialized or updated
	 * with [updateState] and [initState].
	 */
	protected open fun afterStateChanged() {
		// do nothing by default
	}


	/**
	 * Called inside [updateState] and [initState].
	 *
	 * If transition is null then state is initialized first time, otherwise is updated.
	 */
	protected open fun onUpdateState(
		subject : Subject,
		state : State,
		transition : Transition?
	)
		= Unit

	/**
	 * Updates state.
	 */
	fun updateState(state: State, transitionType : Transition) {
		// update state only if carrier was open
		val s = subjectField ?: return

		onUpdateState(
			subject = s,
			state = state,
			transition = transitionType
		)
		// The snapshot is stored after the callback, so inside onUpdateState the state property
		// still returns the previous state.
		this.stateSnapshot = state

		afterStateChanged()
	}

	/**
	 * Updates current state with given transition if state is initialized.
	 */
	fun updateState(transition : Transition) {
		// update state only if carrier was open
		val s = subjectField ?: return

		// update state only if state was initialized
		stateSnapshot ?: return

		// Re-applies the current snapshot with a new transition. The snapshot itself is not
		// replaced.
		onUpdateState(
			subject = s,
			state = this.state,
			transition = transition
		)

		afterStateChanged()
	}

	/**
	 * Does nothing if current state equals [state].
	 */
	fun initStateIfNeeded(state: State) {
		// Compared by equals. While no state is applied the snapshot is null, so this always
		// initializes.
		if (stateSnapshot != state) initState(state)
	}

	protected open fun snapshotState(): State = stateSnapshot!!

	/**
	 * Initializes state.
	 */
	fun initState(state: State) {
		// Set before the callback, unlike updateState, so state already reads the new value inside
		// onUpdateState. Throws if not open.
		stateSnapshot = state

		onUpdateState(
			subject = subjectField!!,
			state = state,
			transition = null
		)

		afterStateChanged()
	}

	fun setState(state: State, transition : Transition?) {
		// update state only if carrier was open
		subjectField ?: return

		if (transition == null) initState(state)
		else updateState(state, transition)
	}


	protected open fun onClose() = Unit

	fun close() {
		// Runs before the open check, so closing a carrier that is not open still pauses it and
		// then returns.
		pauseIfNeeded()

		if (subjectField == null) {
			// don't throw error
			return
		}

		onClose()

		environmentField = null
		subjectField = null
		// Cleared so the next open starts with no state applied, and isStateApplied returns false.
		stateSnapshot = null
	}


	abstract class UnitTransition <Subject : Any, State : Any, Environment : Any>
		: Carrier<Subject, State, Environment, Unit>()
	{
		/**
		 * Setting updates state without explicit transition.
		 * If state is already applied then updates with [Unit] transition (calls [updateState]).
		 * Otherwise initializes it with call [initState]
		 */
		override var state : State
			get() = super.state
			set(value) {
				// The first assignment initializes with a null transition. Later ones update with
				// Unit.
				setState(value, if (isStateApplied()) Unit else null)
			}
	}


	abstract class UnitState <Subject : Any, Environment : Any>
		: UnitTransition<Subject, Unit, Environment>()
	{
		override fun onUpdateState(subject: Subject, state: Unit, transition: Unit?) = Unit
	}
}
