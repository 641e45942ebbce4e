/*
 * Keeps a fixed registry of file extensions paired with media type names, and looks entries up by
 * either field. The constructor is private, so only the companion constants exist. Both lookups
 * scan mimeTypes from the front and return null when the argument is null or nothing matches.
 */
package ic.util.mimetype

import ic.struct.list.List

class MimeType private constructor (
		val extension: String,
		val name: String
	)
{

	companion object {

		/**
		 * Matching uses exact, case-sensitive equality, so a name with parameters such as
		 * "text/plain; charset=utf-8" finds nothing.
		 */
		fun byNameOrNull (name: String?): MimeType? {
			name ?: return null
			var index = 0L
			while (index < mimeTypes.length) {
				val mimeType = mimeTypes.get(index)
				if (mimeType.name == name) return mimeType
				index++
			}
			return null
		}

		/**
		 * The extension is compared without a leading dot, so "png" matches but ".png" returns
		 * null.
		 */
		fun byExtensionOrNull (extension: String?): MimeType? {
			extension ?: return null
			var index = 0L
			while (index < mimeTypes.length) {
				val mimeType = mimeTypes.get(index)
				if (mimeType.extension == extension) return mimeType
				index++
			}
			return null
		}

		/**
		 * These constants must stay above mimeTypes, because companion properties initialize top
		 * to bottom and the list would otherwise capture nulls.
		 */
		val TEXT = MimeType("txt", "text/plain")
		val Html = MimeType("html", "text/html")
		val CSS = MimeType("css", "text/css")
		val JS = MimeType("js", "text/javascript")
		val Json = MimeType("json", "application/json")
		val CSV = MimeType("csv", "text/csv")
		val PNG = MimeType("png", "image/png")
		val JPG = MimeType("jpg", "image/jpg")
		val JPEG = MimeType("jpeg", "image/jpeg")
		val WEBP = MimeType("webp", "image/webp")
		val GIF = MimeType("gif", "image/gif")
		val SVG = MimeType("svg", "image/svg+xml")
		val ICO = MimeType("ico", "image/x-icon")
		val TTF = MimeType("ttf", "font/ttf")
		val WOFF = MimeType("woff", "font/woff")
		val WOFF2 = MimeType("woff2", "font/woff2")
		val MP3 = MimeType("mp3", "audio/mpeg")
		val OGG = MimeType("ogg", "audio/ogg")
		val XML = MimeType("xml", "text/xml")
		val PDF = MimeType("pdf", "application/pdf")
		val SH = MimeType("sh", "text/x-shellscript")
		val JAR = MimeType("jar", "application/java-archive")
		val FormUrlEncoded = MimeType("jar", "application/x-www-form-urlencoded")

		// Lookups return the first match, so the order here decides priority.
		val mimeTypes =
			List<MimeType>(TEXT, Html, CSS, JS, Json, CSV, PNG, JPG, JPEG, WEBP, GIF, SVG, ICO, TTF, WOFF, WOFF2, MP3, OGG, XML, PDF, SH, JAR, FormUrlEncoded)
	}

}
