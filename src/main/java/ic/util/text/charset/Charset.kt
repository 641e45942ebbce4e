/*
 * Defines a fixed set of charsets, each pairing a JVM charset name with its HTTP header name, and
 * finds one by its HTTP name.
 */
package ic.util.text.charset

import ic.base.throwables.NotExistsException
import ic.struct.collection.ext.reduce.find.findOrThrowNotExists
import ic.struct.list.List

/**
 * The private constructor limits instances to the values declared in the companion.
 */
class Charset private constructor (

	val jvmName : String,

	val httpName : String

) {

	companion object {

		val iso8859_1 = Charset(jvmName = "ISO-8859-1", httpName = "iso-8859-1")

		val Utf8 = Charset(jvmName = "UTF-8", httpName = "utf-8")

		val utf16 = Charset(jvmName = "UTF-16", httpName = "utf-16")

		val windows1251 = Charset(jvmName = "windows-1251", httpName = "windows-1251")

		val defaultUnix = Utf8

		val defaultHttp = defaultUnix


		/**
		 * A new list is built on each access. It holds the four named charsets but not the aliases
		 * defaultUnix and defaultHttp, which both refer to Utf8.
		 */
		val all : List<Charset> get() = List(iso8859_1, Utf8, utf16, windows1251)


		/**
		 * Returns null for null input or for any name that doesn't match exactly. The comparison
		 * is case-sensitive, so "UTF-8" gives null.
		 */
		fun byHttpNameOrNull (httpName : String?) : Charset? {
			if (httpName == null) return null
			return try {
				all.findOrThrowNotExists { it.httpName == httpName }
			} catch (thr: NotExistsException) { null }
		}

	}

}
