/*
 * Resources backed by getAssetFileOrThrow. A string is the file's bytes decoded as UTF-8, and a
 * missing file yields null for strings instead of an exception.
 */
package ic.app.res.impl

import ic.android.storage.assets.getAssetFileOrThrow
import ic.base.throwables.NotExistsException
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.ext.toByteArray
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString

internal object AndroidResources : Resources {

    @Throws(NotExistsException::class)
    override fun getFileOrThrow(path: String): ByteSequence =
            getAssetFileOrThrow(path)

    override fun getStringOrNull(path: String): String? =
            try { Charset.Utf8.bytesToString(getFileOrThrow(path).toByteArray()) } catch (t: NotExistsException) { null }

}
