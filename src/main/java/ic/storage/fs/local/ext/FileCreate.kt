/*
 * Creates local files through the storage engine's local filesystem engine. The
 * OrThrowAlreadyExists forms keep AlreadyExistsException checked for callers that handle
 * collisions. The create forms treat a collision as an error and rethrow it as RuntimeException
 * with the path. The base-directory forms absolutize the relative path and delegate to the
 * single-path forms.
 */
package ic.storage.fs.local.ext

import ic.base.platform.AndroidBasePlatform
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.WrongTypeException
import ic.storage.fs.Directory
import ic.storage.fs.File
import java.io.IOException

@Throws(AlreadyExistsException::class, IOException::class)
fun File.Companion.createOrThrowAlreadyExists(path: String): File {

    try {
        return AndroidBasePlatform.getStorageEngine().localFsEngine.createFileOrThrowAlreadyExists(
            path
        )
    } catch (wrongType: WrongTypeException) {
        throw RuntimeException("path: $path")
    }
}

@Throws(IOException::class)
fun File.Companion.create(path: String): File {
    try {
        return createOrThrowAlreadyExists(path)
    } catch (_: AlreadyExistsException) {
        throw RuntimeException("path: $path")
    }
}


@Throws(AlreadyExistsException::class, IOException::class)
fun File.Companion.createOrThrowAlreadyExists(
    baseDirectory: Directory,
    relativePath: String
): File {
    return createOrThrowAlreadyExists(
        baseDirectory.absolutizePath(relativePath)
    )
}

@Throws(IOException::class)
fun File.Companion.create(
    baseDirectory: Directory,
    relativePath: String
): File {
    try {
        // On collision, the message reports the base directory and the relative path separately,
        // not the absolutized path.
        return createOrThrowAlreadyExists(baseDirectory, relativePath)
    } catch (_: AlreadyExistsException) {
        throw RuntimeException(
            "baseDirectory: $baseDirectory" +
            ", relativePath: $relativePath"
        )
    }
}
