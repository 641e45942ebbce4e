/*
 * Resolves home directories: the current user's from the user.home system property, which must
 * already exist, and any named user's under /root or /home, created when absent.
 * publicHomeDirectory is the named form applied to the user public.
 */
package ic.storage.fs.local

import ic.base.throwables.AccessException
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.local.ext.createIfNotExists
import ic.storage.fs.local.ext.getExistingOrThrow
import ic.struct.value.cached.Cached

val userHomeDirectory: Directory by Cached {
    // The !! throws if the property is unset; a missing directory becomes an unchecked
    // RuntimeException carrying the path.
    val path = System.getProperty("user.home")!!
    try {
        Directory.getExistingOrThrow(path)
    } catch (_: NotExistsException) {
        throw RuntimeException("path: $path")
    }
}

/**
 * Home directory of the given user, created if it doesn't exist.
 */
@Throws(AccessException::class)
fun getUserHomeDirectory(
    userName: String
): Directory {
    // Example: "root" maps to /root, while "public" maps to /home/public.
    return Directory.createIfNotExists(
        if (userName == "root") { "/root" } else { "/home/$userName" }
    )
}

/**
 * Is based on [getUserHomeDirectory]:  /home/public
 */
val publicHomeDirectory: Directory by Cached {
    getUserHomeDirectory("public")
}
