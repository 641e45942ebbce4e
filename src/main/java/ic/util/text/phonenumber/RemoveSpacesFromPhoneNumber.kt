/*
 * Drops every non-digit character and keeps a plus in front only when the input began with one, so
 * "+38 (067) 12" gives "+3806712".
 */
package ic.util.text.phonenumber

import ic.base.strings.ext.startsWith
import ic.text.TextBuffer

fun removeSpacesFromPhoneNumber(phoneNumber: String): String {
    return if (phoneNumber.startsWith('+')) {
        var r = TextBuffer()
        phoneNumber.forEach { if (it.isDigit()) r.putCharacter(it) }
        '+' + r.toString()
    } else {
        var r = TextBuffer()
        phoneNumber.forEach { if (it.isDigit()) r.putCharacter(it) }
        r.toString()
    }
}
