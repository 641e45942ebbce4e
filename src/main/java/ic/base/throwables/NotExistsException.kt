/*
 * One shared instance, thrown when a looked-up asset, resource or field is absent.
 */
package ic.base.throwables

object NotExistsException : Exception()
