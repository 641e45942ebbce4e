/*
 * Writes a file through a buffered stream. With toUseTemporaryFiles the bytes go to a temporary
 * name in the same directory and close() moves that file onto the real name with mv, so the real
 * name gets only a fully flushed file; otherwise bytes go straight to the real name. A failed
 * write or close, and cancel(), delete the file being written.
 */
package ic.storage.fs.local.impl

import ic.base.throwables.IoException
import ic.cmd.bash.bashPureSingleQuote
import ic.storage.fs.local.impl.funs.makeTmpFileName
import ic.stream.output.ByteOutput
import ic.system.localcmd.LocalCmdSession

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class JvmFileOutput(
	private val parentJavaFile: File,
	private val javaFileName: String,
	private val toUseTemporaryFiles: Boolean
): ByteOutput {

	private val javaFile: File =
		if (toUseTemporaryFiles) File(parentJavaFile, makeTmpFileName())
		else File(parentJavaFile, javaFileName)

	/**
	 * Opening the stream creates the file, or empties an existing one, as soon as the object is
	 * built.
	 */
	private val javaOutputStream: BufferedOutputStream = BufferedOutputStream(FileOutputStream(javaFile))

	override fun putByte(byte: Byte) {
		var completedNormally = false
		try {
			// Negative bytes map into 0..255, e.g. -1 becomes 255.
			javaOutputStream.write(if (byte < 0) byte + 256 else byte.toInt())
			completedNormally = true
		} catch (e: IOException) {
			throw IoException.Runtime(e)
		} finally {
			if (completedNormally.not()) {
				javaFile.delete()
			}
		}
	}

	override fun close() {
		var completedNormally = false
		try {
			try {
				try {
					// close is in finally so the stream is released even when flush fails.
					javaOutputStream.flush()
				} finally {
					javaOutputStream.close()
				}
			} catch (e: IOException) {
				throw IoException.Runtime(e)
			}
			if (toUseTemporaryFiles) {
				val command = "mv -f " + bashPureSingleQuote(javaFile.name) + " " + bashPureSingleQuote(javaFileName)
				// The shell runs in the parent directory so the bare names resolve there; any
				// output from mv is treated as failure.
				LocalCmdSession("/bin/sh", parentJavaFile.absolutePath).executeCommand(command).also {
					if (it.isEmpty().not()) {
						throw RuntimeException("$command\n$it")
					}
				}
			}
			completedNormally = true
		} finally {
			if (completedNormally.not()) {
				javaFile.delete()
			}
		}
	}

	override fun cancel() {
		try {
			javaOutputStream.close()
		} catch (e: IOException) {}
		javaFile.delete()
	}

}
