package ic.base.throwables

object IndexOutOfBoundsException : Exception() {

	/**
	 * Unchecked variant; the message names the length and the index that fell outside it.
	 */
	class Runtime (length: Long, index: Long, message: String? = null) : RuntimeException(
		"length: $length, index: $index" + (if (message == null) "" else ", $message")
	) {

		constructor(length: Int, index: Int, message: String? = null) : this(length.toLong(), index.toLong(), message)

	}

}
