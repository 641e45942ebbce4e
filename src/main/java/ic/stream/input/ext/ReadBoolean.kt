/*
 * Reads one byte as a boolean: 0 is false, 1 is true, any other value throws
 * UnableToParseException.Runtime, and End becomes RuntimeException.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.base.throwables.IoException
import ic.base.throwables.UnableToParseException
import ic.stream.input.ByteInput

@Throws(IoException::class)
fun ByteInput.readBoolean(): Boolean {
    val bool = try {
        getNextByteOrThrowEnd()
    } catch (end: End) {
        throw RuntimeException() // Not checked exception
    }
    if (bool == 0.toByte()) return false
    else if (bool == 1.toByte()) return true
    else throw UnableToParseException.Runtime()
}
