/*
 * Serves the array's bytes in order and throws End once index passes the last byte; close does
 * nothing.
 */
package ic.stream.input.frombytearray

import ic.base.annotations.Throws
import ic.base.throwables.End
import ic.stream.input.ByteInput

class ByteInputFromByteArray (

	private val byteArray: ByteArray

) : ByteInput {

	var index = 0

	@Throws(End::class)
	override fun getNextByteOrThrowEnd(): Byte {
		if (index >= byteArray.size) throw End
		else return byteArray[index++]
	}

	override fun close() {}
}
