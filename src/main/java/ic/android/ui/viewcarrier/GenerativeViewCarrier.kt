package ic.android.ui.viewcarrier

import android.view.View
import ic.pattern.carrier.GenerativeCarrier

/**
 * A carrier that makes its own view when opened.
 */
@Deprecated("Use Controller")
abstract class GenerativeViewCarrier <State: Any, Transition: Any>
	: GenerativeCarrier<View, State, ViewCarrier.Environment, Transition>()
{

	/**
	 * Inflates the layout with the environment's parent view for its layout params, unattached.
	 */
	protected fun inflateView (layoutResId: Int): View =
		environment.activity.layoutInflater.inflate(layoutResId, environment.parentView, false)

	abstract class UnitTransition <State: Any> : GenerativeViewCarrier<State, Unit>()

}
