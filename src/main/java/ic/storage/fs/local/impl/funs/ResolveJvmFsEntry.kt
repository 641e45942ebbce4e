/*
 * Wraps a java.io.File as a JvmDirectory when it is currently a directory, otherwise as a JvmFile,
 * including when it does not exist.
 */
package ic.storage.fs.local.impl.funs

import ic.base.annotations.Valid
import ic.storage.fs.local.impl.JvmDirectory
import ic.storage.fs.local.impl.JvmFile
import ic.storage.fs.local.impl.JvmFsEntry
import java.io.File

internal fun resolveJvmFsEntry (@Valid javaFile: File): JvmFsEntry {
   return if (javaFile.isDirectory) JvmDirectory(javaFile) else JvmFile(javaFile)
}
