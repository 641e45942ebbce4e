package ic.android.ui.view.scope

import android.content.Context
import android.view.ViewGroup

/**
 * Where a view is generated: its context and the parent it will go into, if known.
 */
interface AndroidViewScope {

	val context: Context

	val parentView: ViewGroup?

}
