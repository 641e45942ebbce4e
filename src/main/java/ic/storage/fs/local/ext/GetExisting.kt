/*
 * Looks up existing local filesystem entries, either by path through the local filesystem engine
 * or relative to a base directory through recursiveGetEntry. The typed File and Directory forms
 * cast the found entry, so a type mismatch fails with ClassCastException rather than
 * NotExistsException. The getExisting forms turn absence into a RuntimeException carrying the
 * path, and getExistingOrNull turns it into null.
 */
package ic.storage.fs.local.ext

import ic.base.platform.AndroidBasePlatform
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.File
import ic.storage.fs.FsEntry
import ic.storage.fs.ext.recursive.recursiveGetEntry

@Throws(NotExistsException::class)
fun FsEntry.Companion.getExistingOrThrow(
    path: String
): FsEntry {
    return AndroidBasePlatform.getStorageEngine().localFsEngine
        .getEntryOrThrowNotExists(path)
}

@Throws(NotExistsException::class)
fun File.Companion.getExistingOrThrow(
    path: String
): File {
    return FsEntry.getExistingOrThrow(path) as File
}

@Throws(NotExistsException::class)
fun Directory.Companion.getExistingOrThrow(
    path: String
): Directory {
    return FsEntry.getExistingOrThrow(path) as Directory
}

@Throws(NotExistsException::class)
fun FsEntry.Companion.getExistingOrThrow(
    base: Directory,
    path: String
): FsEntry {
    // Resolves path from base through recursiveGetEntry instead of asking the storage engine.
    return base.recursiveGetEntry(path)
}

@Throws(NotExistsException::class)
fun File.Companion.getExistingOrThrow(
    base: Directory,
    path: String
): File {
    return FsEntry.getExistingOrThrow(base, path) as File
}

@Throws(NotExistsException::class)
fun Directory.Companion.getExistingOrThrow(
    base: Directory,
    path: String
): Directory {
    return FsEntry.getExistingOrThrow(base, path) as Directory
}

/**
 * Suited to callers for whom absence is an error, since the NotExistsException becomes unchecked.
 */
fun Directory.Companion.getExisting(
    path: String
): Directory {
    try {
        return getExistingOrThrow(path)
    } catch (notExists: NotExistsException) {
        throw RuntimeException("path: $path")
    }
}

fun Directory.Companion.getExisting(
    base: Directory,
    path: String
): Directory {
    // The message carries only path, not base, so a failure shows the relative path alone.
    try {
        return getExistingOrThrow(base, path)
    } catch (notExists: NotExistsException) {
        throw RuntimeException("path: $path")
    }
}

/**
 * Only NotExistsException maps to null; a non-directory entry at path still throws from the cast.
 */
fun Directory.Companion.getExistingOrNull(
    path: String
): Directory? {
    try {
        return getExistingOrThrow(path)
    } catch (notExists: NotExistsException) {
        return null
    }
}

fun File.Companion.getExisting(
    base: Directory,
    path: String
): File {
    try {
        return getExistingOrThrow(base, path)
    } catch (notExists: NotExistsException) {
        throw RuntimeException("path: $path")
    }
}
