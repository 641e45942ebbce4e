package ic.parallel.funs.blocking

/**
 * Hands the outcome of asynchronous work back to the thread that waits for it.
 */
abstract class BlockingScope<Result> {

	abstract fun notifyReturn(result: Result)

	abstract fun notifyThrow(throwable: Throwable)

}
