/*
 * Accepts only text that starts with a plus followed by exactly 12 digits, with spaces, tabs and
 * hyphens ignored; null is invalid.
 */
package ic.util.text.phonenumber

import ic.base.strings.ext.startsWith
import ic.text.TextBuffer

val String?.isValidPhoneNumber: Boolean
    get() {
        if (this == null) return false
        if (!startsWith('+')) return false
        val withoutPlus = substring(1, length)
        // For example, "+380 12-345 67 89" strips to the 12 digits "380123456789" and passes.
        val trimmed = TextBuffer()
            .apply { withoutPlus.forEach { if (it != ' ' && it != '\t' && it != '-') putCharacter(it) } }
            .toString()
        if (trimmed.any { !it.isDigit() }) return false
        if (trimmed.length != 12) return false
        return true
    }
