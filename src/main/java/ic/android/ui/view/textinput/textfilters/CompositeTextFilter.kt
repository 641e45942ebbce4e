/*
 * Chains text filters: the first child gets the new value, each later child gets the previous
 * child's output, and every child also receives the old value.
 */
package ic.android.ui.view.textinput.textfilters

abstract class CompositeTextFilter : Function2<String, String, String> {

    protected abstract val children: ic.struct.list.List<Function2<String, String, String>>


    override fun invoke(oldValue: String, newValue: String): String {

        var result = newValue
        for (index in 0L until children.length) {
            result = children[index](oldValue, result)
        }
        return result
    }
}
