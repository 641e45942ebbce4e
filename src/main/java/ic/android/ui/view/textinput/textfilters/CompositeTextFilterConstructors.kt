/*
 * Builds an anonymous CompositeTextFilter from either a ready list or a vararg array. Each variant
 * fixes the children once and never changes them.
 */
package ic.android.ui.view.textinput.textfilters

import ic.struct.list.fromarray.ListFromArray

fun CompositeTextFilter(children: ic.struct.list.List<Function2<String, String, String>>): ic.android.ui.view.textinput.textfilters.CompositeTextFilter {

    // Copying to a local is needed because inside the object expression the name children would
    // refer to the overriding property itself.
    val list = children
    return object : ic.android.ui.view.textinput.textfilters.CompositeTextFilter() {

        override val children = list
    }
}

fun CompositeTextFilter(vararg children: Function2<String, String, String>): ic.android.ui.view.textinput.textfilters.CompositeTextFilter {

    val list: ic.struct.list.List<Function2<String, String, String>> = ListFromArray(children, true)
    return object : ic.android.ui.view.textinput.textfilters.CompositeTextFilter() {

        override val children = list
    }
}
