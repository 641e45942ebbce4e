package ic.parallel.thread.impl

/**
 * Thrown where a thread is asked to stop, to unwind it; one shared instance, like Break.
 */
object StopThread : Throwable()
