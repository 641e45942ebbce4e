/*
 * Reads a long array and turns it into a FiniteSet. When the key holds no array, one variant
 * returns null and the other an empty set.
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import ic.base.arrays.ext.toFiniteSet
import ic.struct.set.finite.FiniteSet
import ic.struct.set.finite.empty.EmptyFiniteSet

fun Bundle.getAsFiniteSetOfInt64OrNull(key: String): FiniteSet<Long>? {

    return getLongArray(key)?.toFiniteSet()
}


fun Bundle.getAsFiniteSetOfInt64(key: String): FiniteSet<Long> {

    return getLongArray(key)?.toFiniteSet() ?: (EmptyFiniteSet as FiniteSet<Long>)
}
