/*
 * Extends the platform EditText so that every text change goes through one afterTextChanged
 * handler. The handler can undo edits while locked, pass each edit through an optional filter, and
 * notify listeners with the old text, the new text and whether the user made the change. oldValue
 * holds the last accepted text. valueChangedProgrammatically is raised by setValue and cleared at
 * the end of each handler pass, so only changes made through setValue are reported as not coming
 * from the user.
 */
package ic.android.ui.view.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import ic.android.storage.assets.getFontFromAssetsOrNull
import ic.base.R

class EditText @JvmOverloads constructor (
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : android.widget.EditText(context, attrs, defStyleAttr) {

	
	//
	// Builder & initializer
	//
	

	init {
		setTextIsSelectable(true)
		if (attrs != null) {
			val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputView)
			// When the textFont attribute is given, its name is looked up among the asset fonts
			// and the result is applied as the typeface; recycle then releases the typed array.
			typedArray.getString(R.styleable.TextInputView_textFont)?.let { setTypeface(getFontFromAssetsOrNull(it)) }
			typedArray.recycle()
		}
	}


	/**
	 * While true, every edit is undone back to oldValue with the cursor at the end, and no
	 * listener is called.
	 */
	var isLocked = false


	/**
	 * Receives the last accepted text and the candidate text, and returns the text to keep.
	 */
	private var textFilter: ((oldString: String, newString: String) -> String)? = null

	fun setTextFilter(textFilter: (oldString: String, newString: String) -> String) {
		this.textFilter = textFilter
		// Text already in the field is filtered too, as a programmatic change.
		val currentValue = text.toString()
		val filteredValue = textFilter(currentValue, currentValue)
		if (filteredValue != currentValue) setValue(filteredValue)
	}

	private var onValueChangedAction: ((
		oldValue: String,
		newValue: String,
		invokedByKeyboard: Boolean
	) -> Unit)? = null

	fun setOnValueChangedAction(
		toCallAtOnce: Boolean = false,
		valueChangedAction: (
			oldValue: String,
			newValue: String,
			invokedByKeyboard: Boolean
		) -> Unit
	) {
		this.onValueChangedAction = valueChangedAction
		// The current text is passed as both the old and the new value, with invokedByKeyboard set
		// to false.
		if (toCallAtOnce) valueChangedAction.invoke(this.text.toString(), this.text.toString(), false)
	}

	/**
	 * Because this is a set, adding the same lambda instance twice keeps it only once, and the
	 * order in which these are called is not defined.
	 */
	private val onValueChangedActions = HashSet<(
		oldValue: String,
		newValue: String,
		invokedByKeyboard: Boolean
	) -> Unit>()

	fun addOnValueChangedAction(onValueChangedAction: (
		oldValue: String,
		newValue: String,
		invokedByKeyboard: Boolean
	) -> Unit) {
		this.onValueChangedActions.add(onValueChangedAction)
	}

	private val onValueChangedActionsByKey = HashMap<String, (
		oldValue: String,
		newValue: String,
		invokedByKeyboard: Boolean
	) -> Unit>()

	fun setOnValueChangedAction(
		key: String,
		valueChangedAction: (
			oldValue: String,
			newValue: String,
			invokedByKeyboard: Boolean
		) -> Unit
	) {
		// A later call with the same key replaces the earlier action.
		this.onValueChangedActionsByKey[key] = valueChangedAction
	}

	private fun invokeValueChangedActions(
		oldValue: String,
		newValue: String,
		invokedByUserInput: Boolean
	) {
		// The single action runs first, then the set, then the keyed actions.
		this.onValueChangedAction?.invoke(oldValue, newValue, invokedByUserInput)
		onValueChangedActions.forEach {
			it.invoke(oldValue, newValue, invokedByUserInput)
		}
		onValueChangedActionsByKey.values.forEach {
			it.invoke(oldValue, newValue, invokedByUserInput)
		}
	}

	private var oldValue = text.toString()

	private var valueChangedProgrammatically = false

	init {
		addTextChangedListener(object : TextWatcher {

			override fun onTextChanged(newText: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) { }

			override fun beforeTextChanged(newText: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) { }

			// Only afterTextChanged is used, and the whole new string is compared against
			// oldValue.
			override fun afterTextChanged(newEditable: Editable) { onValueChanged(newEditable.toString()) }

		})
	}

	private fun onValueChanged(newString: String) {

		if (newString != oldValue) {

			if (isLocked) {
				if (newString != oldValue) {
					// This setText re-enters onValueChanged with text equal to oldValue, so that
					// nested pass only resets the flag.
					setText(oldValue)
					setSelection(oldValue.length, oldValue.length)
				}
			} else {

				val oldValue_ = oldValue
				// Put back to the previous text before setText below when the filter alters the
				// text, so the nested call compares the filtered text with the real previous one.
				oldValue = newString

				val textFilter = textFilter
				if (textFilter == null) {
					invokeValueChangedActions(
						oldValue = oldValue_,
						newValue = newString,
						invokedByUserInput = !valueChangedProgrammatically
					)
				} else {
					val filteredString = textFilter.invoke(oldValue_, newString)
					if (filteredString == newString) {
						invokeValueChangedActions(
							oldValue = oldValue_,
							newValue = newString,
							invokedByUserInput = !valueChangedProgrammatically
						)
					} else {
						// Keeps the cursor at the same distance from the end. For example, cursor
						// 5 in "ab1cd" with the digit filtered out to "abcd" gives 5 + 4 - 5 = 4,
						// which is then clamped into 0..4.
						var newSelectionIndex = selectionEnd + filteredString.length - newString.length
						if (newSelectionIndex < 0) newSelectionIndex = 0
						else if (newSelectionIndex > filteredString.length) newSelectionIndex = filteredString.length
						oldValue = oldValue_
						// This setText starts a nested pass. If the filter keeps filteredString as
						// it is, that nested pass reports oldValue_ to filteredString to the
						// listeners, and this outer pass calls none of them.
						setText(filteredString)
						// The nested pass may have changed the text again, and in that case the
						// computed cursor is not applied.
						if (text.toString() == filteredString) {
							setSelection(newSelectionIndex, newSelectionIndex)
						}
					}
				}

			}

		}

		// Cleared on every pass, so the flag raised by setValue covers only the change caused by
		// its own setText.
		valueChangedProgrammatically = false

	}

	fun getValue(): String = text.toString()

	fun setValue(value: String) {
		valueChangedProgrammatically = true
		setText(value)
	}

	fun setOkayAction(okayAction: (value: String) -> Unit) {
		setOnEditorActionListener { _, actionId, _ ->
			when (actionId) {
				// All four of these actions pass the current text and mark the action as handled;
				// any other action returns false and keeps the default handling.
				EditorInfo.IME_ACTION_GO,
				EditorInfo.IME_ACTION_SEARCH,
				EditorInfo.IME_ACTION_NEXT,
				EditorInfo.IME_ACTION_DONE -> {
					okayAction.invoke(text.toString())
					true
				}
				else -> {
					false
				}
			}
		}
	}


}
