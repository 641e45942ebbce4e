package ic.stream.output.ext

import ic.base.throwables.End
import ic.base.throwables.IoException
import ic.ifaces.cancelable.Cancelable
import ic.stream.input.ByteInput
import ic.stream.output.ByteOutput

@Throws(IoException::class)
fun ByteOutput.write(bytes: ByteArray) { for (byte in bytes) putByte(byte) }


// Closes the input when done; on failure cancels it if possible, otherwise closes it
@Throws(IoException::class)
fun ByteOutput.write(input: ByteInput) {
	try {
		// End from the input is normal completion and never reaches the outer catch.
		try { while (true) putByte(input.getNextByteOrThrowEnd()) } catch (_: End) {}
	} catch (t: Throwable) {
		// Any failure, including one from putByte, releases the input before rethrowing.
		if (input is Cancelable) input.cancel() else input.close()
		throw t
	}
	input.close()
}
