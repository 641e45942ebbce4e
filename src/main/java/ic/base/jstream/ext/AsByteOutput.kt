/*
 * Each read of this property wraps the stream in a new ByteOutputFromOutputStream.
 */
package ic.base.jstream.ext

import ic.stream.output.ByteOutput
import ic.stream.output.fromos.ByteOutputFromOutputStream
import java.io.OutputStream

val OutputStream.asByteOutput : ByteOutput get() = ByteOutputFromOutputStream(this)
