/*
 * Wraps a float array as a List. When the key holds no array, one variant gives null and the other
 * an empty List.
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import ic.struct.list.List
import ic.struct.list.fromarray.ListFromFloat32Array

fun Bundle.getAsListOfFloat32OrNull(key: String): List<Float>? {

    return getFloatArray(key)?.let { ListFromFloat32Array(it, true) }
}


fun Bundle.getAsListOfFloat32(key: String): List<Float> {

    return getFloatArray(key)?.let { ListFromFloat32Array(it, true) } ?: List()
}
