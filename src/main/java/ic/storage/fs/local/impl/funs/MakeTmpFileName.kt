/*
 * Builds a temporary file name: ".tmp" followed by the current epoch milliseconds and a random
 * 64-bit number, each in fixed-size hex.
 */
package ic.storage.fs.local.impl.funs

import ic.math.rand.randomInt64
import ic.system.funs.currentEpochTimeMs
import ic.util.text.numbers.hex.int64ToFixedSizeHexString

internal fun makeTmpFileName (): String {
   return ".tmp" + int64ToFixedSizeHexString(currentEpochTimeMs) + int64ToFixedSizeHexString(randomInt64())
}
