package ic.storage.fs.local.impl.funs

/**
 * A file's length, or a directory's content summed up recursively.
 */
internal fun java.io.File.getJavaFileSizeInBytes(): Long =
	if (isDirectory) (listFiles() ?: emptyArray()).sumOf { it.getJavaFileSizeInBytes() } else length()
