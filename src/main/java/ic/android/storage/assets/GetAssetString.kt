/*
 * Reads a text asset as a string by appending ".txt" to the given path and decoding the bytes with
 * the charset, UTF-8 by default. Two wrappers turn a missing asset into null or into an unchecked
 * exception.
 */
package ic.android.storage.assets

import ic.base.throwables.NotExistsException
import ic.stream.sequence.ext.toByteArray
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString

/**@throws NotExistsException*/
@Throws(NotExistsException::class)
inline fun getAssetStringOrThrow (assetFilePath: String, charset: Charset = Charset.Utf8): String {
    // For example, the path "about" loads the asset file "about.txt".
    return charset.bytesToString(
        getAssetFileOrThrow("$assetFilePath.txt").toByteArray()
    )
}

inline fun getAssetStringOrNull (assetFilePath: String, charset: Charset = Charset.Utf8): String? {
    return try {
        getAssetStringOrThrow(assetFilePath, charset)
    } catch (e: NotExistsException) { null }
}

inline fun getAssetString (assetFilePath: String, charset: Charset = Charset.Utf8): String {
    return try {
        getAssetStringOrThrow(assetFilePath, charset)
    } catch (e: NotExistsException) { throw RuntimeException() }
}
