/*
 * Shared checked exception object; its nested Runtime class is a separate unchecked type, created
 * anew on each throw.
 */
package ic.base.throwables

object InvalidStateException : Exception() {

	class Runtime : RuntimeException()

}
