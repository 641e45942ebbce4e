/*
 * An EditText that runs each text change through a filter and then reports it to listeners with
 * the old value, the new value and whether the user made the change. Typed edits arrive through
 * the TextWatcher, pass the lock check and the filter, and may be written back. Programmatic
 * changes go through value or setTextFilter, which clear the user flag first. The oldValue field
 * holds the last accepted text. While isLocked is set, touches are dropped and typed edits are
 * reverted.
 */
package ic.android.ui.view.textinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import ic.android.storage.assets.getFontFromAssetsOrNull
import ic.base.R

open class TextInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : EditText(context, attrs, defStyleAttr) {
    init {
        setTextIsSelectable(true)
        addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(newText: CharSequence, start: Int, before: Int, count: Int) {
                    this@TextInputView.onValueChanged(newValue = newText.toString())
                }

                override fun afterTextChanged(newText: Editable) {
                }

                override fun beforeTextChanged(newText: CharSequence, start: Int, count: Int, after: Int) {
                }

            }
        )
        // Reads the optional textFont attribute as an asset path and applies that font; the typed
        // array is recycled afterwards.
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.TextInputView)
            attributes.getString(R.styleable.TextInputView_textFont)?.let { fontPath ->
                setTypeface(getFontFromAssetsOrNull(fontPath))
            }
            attributes.recycle()
        }
    }

    /**
     * A single replaceable listener; it runs before the set and keyed listeners.
     */
    private var onValueChangedAction: ((oldValue: String, newValue: String, isEditedByUser: Boolean) -> Unit)? = null

    fun setOnValueChangedAction(toCallAtOnce: Boolean = false, onValueChanged: (oldValue: String, newValue: String, isEditedByUser: Boolean) -> Unit) {
        onValueChangedAction = onValueChanged
        // On request, the listener fires once right away, with the current text as both old and
        // new value and isEditedByUser false.
        if (toCallAtOnce) onValueChanged(/* oldValue = */ text.toString(), /* newValue = */ text.toString(), /* isEditedByUser = */ false)
    }

    /**
     * Because this is a hash set, adding the same lambda instance twice keeps one copy, and the
     * order in which these listeners run is not fixed.
     */
    private val onValueChangedActions = hashSetOf<(oldValue: String, newValue: String, isEditedByUser: Boolean) -> Unit>()

    fun addOnValueChangedAction(onValueChangedAction: (oldValue: String, newValue: String, isEditedByUser: Boolean) -> Unit) {
        onValueChangedActions += onValueChangedAction
    }

    /**
     * A later call with the same key replaces the earlier listener.
     */
    private val onValueChangedActionsByKey = hashMapOf<String, (oldValue: String, newValue: String, isEditedByUser: Boolean) -> Unit>()

    fun setOnValueChangedAction(key: String, valueChangedAction: (oldValue: String, newValue: String, isEditedByUser: Boolean) -> Unit) {
        onValueChangedActionsByKey[key] = valueChangedAction
    }

    private var isValueChangedByUserInteraction = true

    private fun invokeOnValueChangedActions(oldValue: String, newValue: String) {
        // The flag is read and reset to true before any listener runs, so only the change that
        // cleared it is reported as not made by the user.
        val isEditedByUser = isValueChangedByUserInteraction
        isValueChangedByUserInteraction = true
        onValueChangedAction?.invoke(oldValue, newValue, isEditedByUser)
        onValueChangedActions.forEach { it(oldValue, newValue, isEditedByUser) }
        onValueChangedActionsByKey.values.forEach { it(oldValue, newValue, isEditedByUser) }
    }

    private var textFilter: (oldValue: String, newValue: String) -> String = { _, newValue -> newValue }

    fun setTextFilter(textFilter: (oldValue: String, newValue: String) -> String) {
        this@TextInputView.textFilter = textFilter
        val currentValue = text.toString()
        // Refilters the current text at once, using it as both old and new value; if the filter
        // leaves it unchanged, no listener fires.
        val filteredValue = filterValue(currentValue, currentValue)
        if (filteredValue == currentValue) return
        isValueChangedByUserInteraction = false
        implementSetText(currentValue, filteredValue)
        this@TextInputView.oldValue = filteredValue
        requestLayout()
        invokeOnValueChangedActions(oldValue = currentValue, newValue = filteredValue)
    }

    // Applies the filter repeatedly until the value no longer changes.
    private fun filterValue(oldValue: String, newValue: String): String {
        var filteredValue = newValue
        // The loop ends only once the filter returns its input unchanged, e.g. a filter that trims
        // one trailing space turns "a  " into "a " and then "a", where it stops.
        while (true) {
            val nextFilteredValue = textFilter(oldValue, filteredValue)
            if (nextFilteredValue == filteredValue) break
            else filteredValue = nextFilteredValue
        }
        return filteredValue
    }

    private fun implementSetText(oldValue: String, newValue: String) {
        // The caret keeps its end position and moves right by the number of characters gained,
        // then is clamped to the new length. For example, caret 3 with old text "abc" and new text
        // "abcde" ends at 5; a shorter text is only clamped.
        var selectionIndex = selectionEnd
        if (newValue.length > oldValue.length) selectionIndex += (newValue.length - oldValue.length)
        val length = newValue.length
        if (selectionIndex < 0) selectionIndex = 0
        else if (selectionIndex > length) selectionIndex = length
        // The guard makes the onTextChanged callback triggered by setText return early, so this
        // write is neither filtered nor reported a second time.
        isOnValueChangedRecursion = true
        setText(newValue)
        isOnValueChangedRecursion = false
        setSelection(selectionIndex, selectionIndex)
    }

    private var isOnValueChangedRecursion = false

    private fun onValueChanged(newValue: String) {
        if (isOnValueChangedRecursion) return
        val oldValue = this@TextInputView.oldValue
        if (newValue == oldValue) return
        // A locked view restores the last accepted text and moves the caret to its end. This
        // setText re-enters here, but the text then equals oldValue, so the earlier check returns.
        if (isLocked) {
            setText(oldValue)
            setSelection(oldValue.length, oldValue.length)
            return
        }
        val filteredValue = filterValue(oldValue, newValue)
        // Only text the filter altered is written back. oldValue then records the filtered text,
        // so the next edit is compared against it.
        if (filteredValue != newValue) implementSetText(oldValue, filteredValue)
        this@TextInputView.oldValue = filteredValue
        requestLayout()
        invokeOnValueChangedActions(oldValue = oldValue, newValue = filteredValue)
    }

    /**
     * The last accepted text, passed as the old value to the filter and to the listeners.
     */
    private var oldValue: String = text.toString()

    open var value: String
        get() = text.toString()
        set(value) {
            // Marks the change as programmatic. Unlike typed edits, listeners fire even when the
            // filtered value equals the current text.
            isValueChangedByUserInteraction = false
            val oldValue = text.toString()
            this@TextInputView.oldValue = oldValue
            val filteredValue = filterValue(oldValue, value)
            if (filteredValue != oldValue) implementSetText(oldValue, filteredValue)
            this@TextInputView.oldValue = filteredValue
            invokeOnValueChangedActions(oldValue, filteredValue)
        }

    fun setOkayAction(okayAction: (value: String) -> Unit) {
        // Go, Search, Next and Done pass the current text to okayAction and mark the event
        // consumed; any other action returns false, so default handling continues.
        setOnEditorActionListener { _, actionId, _ ->
            var isActionCompleted = false
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    isActionCompleted = true
                    okayAction(text.toString())
                }
            }
            isActionCompleted
        }
    }

    /**
     * Blocks touch dispatch and makes onValueChanged revert typed edits; it does not stop the
     * value setter.
     */
    var isLocked = false

    override fun dispatchTouchEvent(event: MotionEvent) =
        if (isLocked) false
        else super.dispatchTouchEvent(event)

}
