/*
 * Reduces the number to digits and prefixes a plus. When a mask is given and at least nine digits
 * exist, whatever precedes the last nine digits is replaced by the mask's digits, provided those
 * digits end with it.
 */
package ic.util.text.phonenumber

import ic.text.TextBuffer

@Deprecated("To remove")
fun normalizePhoneNumber(phoneNumber: String, defaultMask: String? = null): String {
    val defaultNumber = defaultMask?.let {
        var r = TextBuffer(); it.forEach { if (it.isDigit()) r.putCharacter(it) }; r.toString()
    }
    var r = TextBuffer(); phoneNumber.forEach { if (it.isDigit()) r.putCharacter(it) }
    var number = r.toString()

    if (defaultNumber != null && number.length >= 9) {
        val last9Digits = number.substring(number.length - 9, number.length)
        val otherDigits = number.substring(0, number.length - 9)
        // With mask "+380", "0671234567" becomes "+380671234567"; "671234567" has an empty prefix,
        // which every mask ends with, so it also gains "380".
        if (defaultNumber.endsWith(otherDigits)) number = defaultNumber + last9Digits
    }
    return '+' + number
}
