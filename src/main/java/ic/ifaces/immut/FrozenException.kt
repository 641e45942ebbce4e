/*
 * An unchecked exception, so callers need not declare or catch it.
 */
package ic.ifaces.immut

class FrozenException : RuntimeException()
