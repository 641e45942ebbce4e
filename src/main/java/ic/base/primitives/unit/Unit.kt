/*
 * Declares a deprecated singleton named Unit, separate from kotlin.Unit.
 */
package ic.base.primitives.unit

@Deprecated("To remove") object Unit
