/*
 * Both forms throw the StopThread object, ending control flow as Nothing.
 */
package ic.parallel.thread.funs

@Deprecated("Use stopThread")
fun StopThread(): Nothing = throw ic.parallel.thread.impl.StopThread


@get:Throws(ic.parallel.thread.impl.StopThread::class)
inline val stopThread : Nothing get() = throw ic.parallel.thread.impl.StopThread
