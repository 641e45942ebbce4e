/*
 * Checked exception built from a message, with a nested unchecked Runtime variant that can also
 * carry a cause.
 */
package ic.base.throwables

class CompilationException: Exception {

	constructor(message: String) : super(message)

	class Runtime : RuntimeException {

		constructor() : super()

		constructor(message: String) : super(message)

		constructor(message: String, cause: Throwable) : super(message, cause)

	}

}
