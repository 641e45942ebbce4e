/*
 * A throwable created only to capture and print the current stack.
 */
package ic.util.log

class StackTraceThrowable : RuntimeException()
