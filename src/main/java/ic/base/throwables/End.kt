package ic.base.throwables

/**
 * Thrown when an input or iterator has nothing more to give.
 */
object End : Exception() {

	class Runtime : RuntimeException()

}
