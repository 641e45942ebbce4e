/*
 * Checked exception taking a message, a cause or both; the nested Error and Runtime variants offer
 * the same forms plus an empty constructor, so the same condition can be raised unchecked.
 */
package ic.base.throwables

class InconsistentDataException : Exception {

	constructor(message: String) : super(message)

	constructor(cause: Throwable) : super(cause)

	constructor(message: String, cause: Throwable): super(message, cause)

	/**
	 * Extends java.lang.Error, so handlers that catch only Exception do not intercept it.
	 */
	class Error : java.lang.Error {

		constructor() : super()

		constructor(message: String) : super(message)

		constructor(cause: Throwable) : super(cause)

		constructor(message: String, cause: Throwable) : super(message, cause)

	}

	class Runtime : RuntimeException {

		constructor() : super()

		constructor(message: String) : super(message)

		constructor(cause: Throwable) : super(cause)

		constructor(message: String, cause: Throwable): super(message, cause)

	}

}
