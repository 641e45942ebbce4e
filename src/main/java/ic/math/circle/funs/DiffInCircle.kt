/*
 * Computes the signed shortest step from b to a on a cycle of length to - from. A Byte variant
 * reads both bytes as unsigned and narrows the result back to Byte.
 */
package ic.math.circle.funs

import ic.base.annotations.JsName
import kotlin.math.abs

@JsName("diffIntInCircle")
fun diffInCircle(a: Int, b: Int, from: Int, to: Int): Int {
    var diff = a - b
    val length = to - from
    // With from 0 and to 360, a = 10 and b = 350 give -340, which exceeds 180, so 360 is added for
    // 20. A difference of exactly half the length is left unchanged.
    if (abs(diff) > length / 2) {
        diff = if (diff < 0) diff + length else diff - length
    }
    return diff
}

@JsName("diffByteInCircle")
fun diffInCircle(a: Byte, b: Byte, from: Int, to: Int): Byte {
    // Bytes are taken as unsigned values
    return diffInCircle(a.toInt() and 0xFF, b.toInt() and 0xFF, from, to).toByte()
}
