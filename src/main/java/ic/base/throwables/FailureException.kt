package ic.base.throwables

/**
 * Carries a task's failure value out of a blocking call.
 */
class FailureException (val failure: Any?) : Exception()
