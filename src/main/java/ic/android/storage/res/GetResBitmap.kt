/*
 * Decodes drawable resources into bitmaps and keeps them in two RAM caches, one keyed by resource
 * id and one by resource name. The name lookup resolves the id and then goes through the id cache,
 * so one bitmap can sit in both caches.
 */
package ic.android.storage.res

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ic.android.app.thisApp
import ic.base.throwables.NotExistsException
import ic.util.cache.Cache
import ic.util.cache.RamCache

private val bitmapsByResId : Cache<Int, Bitmap> = RamCache()
private val bitmapsByName  : Cache<String, Bitmap> = RamCache()
fun getResBitmap (resId: Int) : Bitmap = bitmapsByResId.getOr(resId) {
	BitmapFactory.decodeResource(thisApp.resources, resId)
}
@Throws(NotExistsException::class)
fun getResBitmapOrThrow (resName: String) : Bitmap = bitmapsByName.getOr(resName) {
	// Any failure, an unknown name or a decode error alike, becomes NotExistsException.
	try { getResBitmap( getResIdOrThrowNotExists("drawable", resName) ) } catch 	(e: Exception) { throw NotExistsException }
}
/**
 * Maps NotExistsException to null.
 */
fun getResBitmapOrNull (resName: String) : Bitmap? = try { getResBitmapOrThrow(resName) } catch (e: NotExistsException) { null }
