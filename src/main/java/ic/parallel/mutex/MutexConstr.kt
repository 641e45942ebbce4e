/*
 * Default Mutex factory: every call returns a new reentrant JvmMutex.
 */
package ic.parallel.mutex

fun Mutex(): Mutex = JvmMutex()
