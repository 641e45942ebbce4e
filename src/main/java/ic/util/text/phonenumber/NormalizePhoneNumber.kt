/*
 * Builds "+", then countryCode, then the national digits from free-form input, after removing a
 * repeated country code or a leading zero; results longer than nine national digits return
 * oldValue.
 */
package ic.util.text.phonenumber

import ic.base.strings.ext.startsWith
import ic.text.TextBuffer

fun normalizePhoneNumber(value: String, oldValue: String = value, countryCode: String): String {
    val digitsBuffer = TextBuffer(); value.forEach { if (it.isDigit()) digitsBuffer.putCharacter(it) }
    var digits = digitsBuffer.toString()
    // If the digits are still a prefix of the country code, including no digits at all, nothing is
    // kept: with code "380", input "38" yields "+380".
    if (countryCode.startsWith(digits)) digits = ""
    else if (digits.startsWith("0") && countryCode.endsWith("0"))
        // With code "380", "0671234567" drops its zero to give "+380671234567".
        digits = digits.substring(1, digits.length)
    else if (digits.startsWith(countryCode))
        digits = digits.substring(countryCode.length, digits.length)
    // The limit applies after the prefix is stripped, so it counts only the national part.
    if (digits.length > 9) return oldValue
    return '+' + countryCode + digits
}
