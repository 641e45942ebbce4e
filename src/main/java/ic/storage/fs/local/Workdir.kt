/*
 * Resolves the process working directory from the user.dir property eagerly, at initialization
 * rather than on first read, and fails with a RuntimeException carrying the path if that directory
 * does not exist.
 */
package ic.storage.fs.local

import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.local.ext.getExistingOrThrow

val workdir: Directory = run {
    val path = System.getProperty("user.dir")!!
    try {
        Directory.getExistingOrThrow(path)
    } catch (_: NotExistsException) {
        throw RuntimeException("path: $path")
    }
}
