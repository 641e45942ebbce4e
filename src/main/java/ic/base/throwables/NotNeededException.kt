/*
 * One shared instance, with no unchecked form and no message.
 */
package ic.base.throwables

object NotNeededException : Exception()
