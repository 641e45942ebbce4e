package ic.parallel.mutex

/**
 * Marks a function that runs, or must be called, with the owner's mutex held.
 */
@MustBeDocumented
annotation class Synchronized
