/*
 * Wraps a Bundle's string array as a List; one variant returns null when the key is absent, the
 * other falls back to List().
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import ic.struct.list.List
import ic.struct.list.fromarray.ListFromArray

fun Bundle.getAsListOfStringsOrNull (key: String): List <String>? {
	return getStringArray(key)?.let { ListFromArray(it, true) }
}


fun Bundle.getAsListOfStrings (key: String): List <String> {
	return getStringArray(key)?.let { ListFromArray(it, true) } ?: List()
}
