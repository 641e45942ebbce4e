/*
 * Wraps the given stream as the inputStream of a ByteInputFromInputStream.
 */
package ic.stream.input.fromis

import java.io.InputStream

fun ByteInputFromInputStream(inputStream: InputStream): ByteInputFromInputStream = object : ByteInputFromInputStream() {
	override val inputStream get() = inputStream
}
