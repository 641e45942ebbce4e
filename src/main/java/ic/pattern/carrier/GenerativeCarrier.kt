package ic.pattern.carrier

@Deprecated("Use Controller")
abstract class GenerativeCarrier<
	Subject : Any,
	State : Any,
	Environment : Any,
	Transition : Any
>
	: Carrier<Subject, State, Environment, Transition>()
{

	protected abstract fun initSubject(): Subject

	private fun implementOpen(environment: Environment) : Subject {
		// The environment is set before initSubject, and the subject is assigned before onOpen
		// sees it.
		environmentField = environment
		val subject = initSubject()
		subjectField = subject

		onOpen(subject)

		return subject
	}

	fun open(environment: Environment) : Subject {
		// Always close previous if it was created,
		// this class must guarantee minimum one call to [close] for every call of [open],
		// with exception for first [open].
		if (subjectField != null) close()

		return implementOpen(environment = environment)
	}

	fun openIfNeeded(environment: Environment) : Subject {
		// Returns the existing subject. The new environment is ignored.
		if (subjectField != null) return subjectField!!

		return implementOpen(environment = environment)
	}

	@JvmName("open_2")
	fun open(environment: Environment, initialState: State) : Subject {
		// open closes any previous subject first, so the initial state goes to the fresh one.
		return open(environment = environment).also { initState(initialState) }
	}


	abstract class UnitTransition <Subject : Any, State : Any, Environment : Any>
		: GenerativeCarrier<Subject, State, Environment, Unit>()
	{
		/**
		 * Setting updates state without explicit transition.
		 * If state is already applied then updates with [Unit] transition (calls [updateState]).
		 * Otherwise initializes it with call [initState]
		 */
		override var state : State
			get() = super.state
			set(value) {
				setState(value, if (isStateApplied()) Unit else null)
			}
	}


	abstract class UnitState <Subject : Any, Environment : Any>
		: GenerativeCarrier<Subject, Unit, Environment, Unit>()
	{
		/**
		 * Derives from GenerativeCarrier directly, not from UnitTransition, so it has no settable
		 * state.
		 */
		override fun onUpdateState(subject: Subject, state: Unit, transition: Unit?) = Unit
	}
}
