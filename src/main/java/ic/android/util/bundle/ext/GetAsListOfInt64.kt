/*
 * Wraps a long array as a List. When the key holds no array, one variant gives null and the other
 * an empty List.
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import ic.struct.list.List
import ic.struct.list.fromarray.ListFromInt64Array

fun Bundle.getAsListOfInt64OrNull(key: String): List<Long>? {

    return getLongArray(key)?.let { ListFromInt64Array(it, true) }
}


fun Bundle.getAsListOfInt64(key: String): List<Long> {

    return getLongArray(key)?.let { ListFromInt64Array(it, true) } ?: List()
}
