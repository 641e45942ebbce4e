package ic.app.res.impl

import ic.android.storage.assets.getAssetFileOrThrow
import ic.base.throwables.NotExistsException
import ic.stream.sequence.ByteSequence

internal object AndroidResources : Resources {

    /**
     * Resource files map directly to asset files at the same path.
     */
    @Throws(NotExistsException::class)
    override fun getFileOrThrow(path: String): ByteSequence =
            getAssetFileOrThrow(path)

    override fun getStringOrNull(path: String): String? =
            TODO("Not yet implemented")

}
