package ic.android.storage.assets

import ic.android.app.thisApp
import ic.base.throwables.NotExistsException
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray

import java.io.IOException

/**
 * The whole asset, read at once; a path with no asset throws NotExistsException.
 */
@Throws(NotExistsException::class)
fun getAssetFileOrThrow(path: String): ByteSequence {
	val bytes = try {
		thisApp.assets.open(path).use { it.readBytes() }
	} catch (e: IOException) { throw NotExistsException }
	return ByteSequenceFromByteArray(bytes)
}
