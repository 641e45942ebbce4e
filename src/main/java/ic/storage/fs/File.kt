package ic.storage.fs

import ic.stream.input.ByteInput
import ic.stream.input.ext.read
import ic.stream.output.ByteOutput
import ic.stream.sequence.ByteSequence

interface File : FsEntry {

	fun getLength(): Long

	fun openInput(): ByteInput

	/**
	 * The whole content, read at once.
	 */
	fun read(): ByteSequence {
		val input = openInput()
		try { return input.read() } finally { input.close() }
	}

	/**
	 * Replaces the file's content with what is written, once the output is closed.
	 */
	fun openOutput(): ByteOutput


	companion object
}
