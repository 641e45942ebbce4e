/*
 * Reads an Int32 length prefix, then that many bytes as an array.
 */
package ic.stream.input.ext

import ic.stream.input.ByteInput

fun ByteInput.readByteArray(): ByteArray = readToByteArray(readInt32())
