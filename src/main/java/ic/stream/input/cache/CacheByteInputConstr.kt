/*
 * Builds a CacheByteInput over the given source ByteInput.
 */
package ic.stream.input.cache

import ic.stream.input.ByteInput

fun CacheByteInput(sourceByteInput: ByteInput): CacheByteInput = object : CacheByteInput() {
	override val sourceByteInput: ByteInput get() = sourceByteInput
}
