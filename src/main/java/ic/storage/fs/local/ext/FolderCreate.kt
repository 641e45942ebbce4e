/*
 * Creates local directories through the local filesystem engine, pairing each checked
 * OrThrowAlreadyExists form with a create form that turns a collision into RuntimeException.
 * createIfNotExists returns an existing directory instead of failing. Base-directory variants
 * absolutize the relative path before delegating, so every route ends in the single-path engine
 * call.
 */
package ic.storage.fs.local.ext

import ic.base.platform.AndroidBasePlatform
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory

@Throws(AlreadyExistsException::class)
fun Directory.Companion.createOrThrowAlreadyExists(
    path: String
): Directory {
    return AndroidBasePlatform.getStorageEngine().localFsEngine
        .createFolderOrThrowAlreadyExists(path)
}

@Throws(AlreadyExistsException::class)
fun Directory.Companion.createOrThrowAlreadyExists(
    baseDirectory: Directory,
    relativePath: String
): Directory {
    return createOrThrowAlreadyExists(
        baseDirectory.absolutizePath(relativePath)
    )
}

fun Directory.Companion.create(
    path: String
): Directory {
    try {
        return createOrThrowAlreadyExists(path)
    } catch (_: AlreadyExistsException) {
        throw RuntimeException("path: $path")
    }
}

fun Directory.Companion.create(
    baseDirectory: Directory,
    relativePath: String
): Directory {
    // Absolutizing here, rather than delegating to the base-directory overload, lets the error
    // message report the absolute path.
    val path: String = baseDirectory.absolutizePath(relativePath)
    try {
        return createOrThrowAlreadyExists(path)
    } catch (_: AlreadyExistsException) {
        throw RuntimeException("path: $path")
    }
}

fun Directory.Companion.createIfNotExists(
    baseDirectory: Directory,
    relativePath: String
): Directory {
    return createIfNotExists(
        path = baseDirectory.absolutizePath(relativePath)
    )
}

fun Directory.Companion.createIfNotExists(
    path: String
): Directory {
    // Looks up first; a missing path yields null instead of an exception, so only that case
    // reaches creation.
    val old = try {
        getExistingOrThrow(path)
    } catch (_: NotExistsException) {
        null
    }
    // An AlreadyExistsException here can arise only if the path appeared after the lookup, and it
    // surfaces as RuntimeException with the path.
    return try {
        old ?: createOrThrowAlreadyExists(path)
    } catch (_: AlreadyExistsException) {
        // Checked with getting old
        throw RuntimeException("path: $path")
    }
}
