package ic.android.ui.viewcarrier

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ic.pattern.carrier.Carrier

/**
 * A carrier whose subject is a view.
 */
@Deprecated("Use Controller")
abstract class ViewCarrier <State: Any, Transition: Any> : Carrier<View, State, ViewCarrier.Environment, Transition>() {

	/**
	 * The activity the view lives in and the parent it is generated for.
	 */
	class Environment (val activity: Activity, val parentView: ViewGroup)

}
