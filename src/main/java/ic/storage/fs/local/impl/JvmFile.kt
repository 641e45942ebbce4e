/*
 * Wraps a regular file: length and reading go straight to java.io.File, and writing is handed to
 * JvmFileOutput with the parent directory, the bare name and the toUseTemporaryFiles setting.
 */
package ic.storage.fs.local.impl

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.annotations.Valid
import ic.storage.fs.File
import ic.storage.impl.toUseTemporaryFiles
import ic.stream.input.ByteInput
import ic.stream.input.fromis.ByteInputFromInputStream
import ic.stream.output.ByteOutput

import java.io.FileInputStream

class JvmFile(@Valid javaFile: java.io.File) : JvmFsEntry(javaFile), File {

	init {
		if (tier != Tier.Production) {
			if (javaFile.exists().not()) throw AssertionError(null)
			if (javaFile.isDirectory) throw AssertionError(null)
		}
	}

	override fun getLength() = javaFile.length()

	override fun openInput(): ByteInput = ByteInputFromInputStream(FileInputStream(javaFile).buffered())

	/**
	 * Filled with the parent during construction; getParentJavaFile rereads parentFile only while
	 * this is null.
	 */
	private var parentJavaFileField: java.io.File? = getParentJavaFile()
	private fun getParentJavaFile() = parentJavaFileField ?: javaFile.parentFile.also { parentJavaFileField = it }

	override fun openOutput(): ByteOutput =
		JvmFileOutput(
			parentJavaFile = getParentJavaFile(),
			javaFileName = javaFile.name,
			toUseTemporaryFiles = toUseTemporaryFiles
		)

}
