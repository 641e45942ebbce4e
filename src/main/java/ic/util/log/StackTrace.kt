/*
 * Returns the current call stack as text by creating a throwable.
 */
package ic.util.log

fun getStackTrace() = StackTraceThrowable().stackTraceToString()
