/*
 * Exposes EmptyByteInput as ByteInput.Empty on the companion object.
 */
package ic.stream.output.ext

import ic.stream.input.ByteInput
import ic.stream.input.empty.EmptyByteInput

val ByteInput.Companion.Empty get() = EmptyByteInput
