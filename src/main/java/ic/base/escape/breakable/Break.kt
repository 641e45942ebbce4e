package ic.base.escape.breakable

/**
 * Thrown by an action to stop the loop that runs it; one shared instance, like Skip.
 */
object Break : Throwable()
