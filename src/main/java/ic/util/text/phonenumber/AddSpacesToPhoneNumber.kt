/*
 * Reduces the number to its digits, keeping a leading plus if present, then splits that text into
 * groups sized 4, 2, 3, 2, 2 and joins them with single spaces.
 */
package ic.util.text.phonenumber

import ic.base.strings.ext.splitIntoGroups
import ic.struct.list.List
import ic.struct.list.ext.concat

fun addSpacesToPhoneNumber(phoneNumber: String, toEndWithSpace: Boolean = false): String {
    return removeSpacesFromPhoneNumber(phoneNumber)
        .splitIntoGroups(List(4, 2, 3, 2, 2), toEndWithSpace)
        .concat(' ')
}
