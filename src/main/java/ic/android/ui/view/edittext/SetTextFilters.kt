/*
 * Combines several filters into one CompositeTextFilter and installs it through setTextFilter,
 * which also filters the current text.
 */
package ic.android.ui.view.edittext

import ic.android.ui.view.textinput.textfilters.CompositeTextFilter
import ic.struct.list.fromarray.ListFromArray

fun EditText.setTextFilters(vararg textFilters: (oldString: String, newString: String) -> String) {
	setTextFilter(CompositeTextFilter(ListFromArray(arrayOf(*textFilters), true)))
}
