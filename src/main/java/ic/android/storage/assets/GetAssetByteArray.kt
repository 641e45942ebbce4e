package ic.android.storage.assets

import ic.base.throwables.NotExistsException
import ic.stream.sequence.ext.toByteArray

/**@throws NotExistsException*/
@Throws(NotExistsException::class)
fun getAssetByteArrayOrThrow (assetFilePath: String) = getAssetFileOrThrow(assetFilePath).toByteArray()
