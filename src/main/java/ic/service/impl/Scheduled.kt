package ic.service.impl

/**
 * Thrown where a stop is recorded to be carried out later, so nothing is to be done now.
 */
object Scheduled : Throwable()
