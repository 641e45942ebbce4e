/*
 * Keeps only the digits, and returns oldPhoneNumber (by default the input itself) when more than
 * 12 remain. Otherwise it prefixes a plus to the digits split into groups of 3, 2, 3, 2, 2 joined
 * by spaces.
 */
package ic.util.text.phonenumber

import ic.base.strings.ext.splitIntoGroups
import ic.struct.list.List
import ic.struct.list.ext.concat
import ic.text.TextBuffer

@Deprecated("To remove")
fun formatPhoneNumberWithSpaces(
    phoneNumber: String,
    oldPhoneNumber: String = phoneNumber,
    toEndWithSpace: Boolean = false
): String {
    val digitsBuffer = TextBuffer(); phoneNumber.forEach { if (it.isDigit()) digitsBuffer.putCharacter(it) }
    val digits = digitsBuffer.toString()
    if (digits.length > 12) return oldPhoneNumber
    return '+' + digits
        .splitIntoGroups(List(3, 2, 3, 2, 2), toEndWithSpace)
        .concat(' ')
}
