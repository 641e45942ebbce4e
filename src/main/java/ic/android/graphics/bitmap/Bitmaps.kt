/*
 * Decodes image bytes into Android Bitmaps through BitmapFactory, with variants that differ in
 * input type and failure handling: a checked UnableToParseException, its runtime wrapper, or null.
 * ByteSequence inputs are first copied into a byte array. The nullable variants return null for
 * null input before decoding.
 */
package ic.android.graphics.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ic.base.throwables.UnableToParseException
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.ext.toByteArray

@Throws(UnableToParseException::class)
fun pngToBitmapOrThrowUnableToParse(byteArray: ByteArray): Bitmap {
	// BitmapFactory returns null for undecodable data, and that null becomes the exception every
	// other variant builds on.
	return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size) ?: throw UnableToParseException
}

fun pngToBitmap(byteArray: ByteArray): Bitmap {
	try { return pngToBitmapOrThrowUnableToParse(byteArray) }
	catch (e: UnableToParseException) { throw UnableToParseException.Runtime(e) }
}

fun pngToBitmap(byteSequence: ByteSequence): Bitmap {
	val bytes = byteSequence.toByteArray()
	try { return pngToBitmapOrThrowUnableToParse(bytes) }
	catch (e: UnableToParseException) { throw UnableToParseException.Runtime(e) }
}

@Throws(UnableToParseException::class)
fun pngToBitmapOrThrowUnableToParse(byteSequence: ByteSequence): Bitmap {
	return pngToBitmapOrThrowUnableToParse(byteSequence.toByteArray())
}

fun pngToBitmapOrNull(byteSequence: ByteSequence): Bitmap? {
	return try { pngToBitmapOrThrowUnableToParse(byteSequence.toByteArray()) }
	catch (e: UnableToParseException) { null }
}

fun nullablePngToBitmapOrNull(png: ByteSequence?): Bitmap? {
	if (png == null) return null
	return try { pngToBitmapOrThrowUnableToParse(png.toByteArray()) }
	catch (e: UnableToParseException) { null }
}

/**
 * Null input gives null, but undecodable bytes throw, unlike nullablePngToBitmapOrNull.
 */
fun nullablePngToBitmap(png: ByteSequence?): Bitmap? {
	if (png == null) return null
	val bytes = png.toByteArray()
	try { return pngToBitmapOrThrowUnableToParse(bytes) }
	catch (e: UnableToParseException) { throw UnableToParseException.Runtime(e) }
}
