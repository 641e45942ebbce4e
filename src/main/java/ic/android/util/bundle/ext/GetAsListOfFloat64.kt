/*
 * Wraps a double array as a List. When the key holds no array, one variant gives null and the
 * other an empty List.
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import ic.struct.list.List
import ic.struct.list.fromarray.ListFromFloat64Array

fun Bundle.getAsListOfFloat64OrNull(key: String): List<Double>? {

    return getDoubleArray(key)?.let { ListFromFloat64Array(it, true) }
}


fun Bundle.getAsListOfFloat64(key: String): List<Double> {

    return getDoubleArray(key)?.let { ListFromFloat64Array(it, true) } ?: List()
}
