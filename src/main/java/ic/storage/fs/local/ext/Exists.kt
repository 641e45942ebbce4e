/*
 * Turns the NotExistsException thrown by path lookup into a Boolean; the two-argument form first
 * absolutizes a relative path against a base directory.
 */
package ic.storage.fs.local.ext

import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.FsEntry

fun FsEntry.Companion.exists(path: String): Boolean {
    try {
        // The found entry is discarded, since only whether lookup threw matters; other exceptions
        // still propagate.
        getExistingOrThrow(path)
        return true
    } catch (notExists: NotExistsException) {
        return false
    }
}

fun FsEntry.Companion.exists(
    baseDirectory: Directory,
    relativePath: String
) : Boolean {
    return exists(baseDirectory.absolutizePath(relativePath))
}
