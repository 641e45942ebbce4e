/*
 * Sets an EditText's inputType from a TextInputMode, and keeps IME_FLAG_FORCE_ASCII in imeOptions
 * only while the mode is Email.
 */
package ic.android.ui.view.edittext.ext

import android.text.InputType
import android.view.inputmethod.EditorInfo
import ic.android.ui.view.textinput.TextInputMode

var android.widget.EditText.inputMode: TextInputMode
	get() = TODO()
	set(value) {
		// Clears only the force-ASCII bit and leaves the other imeOptions bits as they were,
		// before the chosen mode applies its own settings.
		imeOptions = imeOptions and EditorInfo.IME_FLAG_FORCE_ASCII.inv()
		when (value) {

			TextInputMode.Normal -> {
				// A plain text class with no variation.
				inputType = InputType.TYPE_CLASS_TEXT
			}

			TextInputMode.Number -> {
				inputType = InputType.TYPE_CLASS_NUMBER
			}

			TextInputMode.PersonName -> {
				inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
			}

			TextInputMode.Email -> {
				inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
				// The ASCII flag is OR-ed into imeOptions, and switching to another mode
				// afterwards clears it again.
				imeOptions = imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII
			}

		}
	}
