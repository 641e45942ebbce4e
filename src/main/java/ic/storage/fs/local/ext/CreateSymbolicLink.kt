/*
 * Wraps createSymbolicLinkOrThrowAlreadyExists so that an existing entry under the given name
 * surfaces as the unchecked AlreadyExistsException.Runtime. The IfExists variant first checks that
 * the link target exists and otherwise returns silently without creating anything.
 */
package ic.storage.fs.local.ext

import ic.base.throwables.AlreadyExistsException
import ic.storage.fs.Directory
import ic.storage.fs.FsEntry

fun Directory.createSymbolicLink(
    name: String,
    linkPath: String
) {
    try {
        createSymbolicLinkOrThrowAlreadyExists(name, linkPath)
    } catch (_: AlreadyExistsException) {
        throw AlreadyExistsException.Runtime()
    }
}


fun Directory.createSymbolicLinkIfExists(
    name: String,
    linkPath: String
) {
    // linkPath is absolutized against this directory, so a relative target is checked relative to
    // it.
    if (!FsEntry.exists(this, linkPath)) {
        return
    }
    try {
        createSymbolicLinkOrThrowAlreadyExists(name, linkPath)
    } catch (_: AlreadyExistsException) {
        throw AlreadyExistsException.Runtime()
    }
}
