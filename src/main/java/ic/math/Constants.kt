/*
 * Exposes e, pi and tau as Double getters, with tau computed as twice pi.
 */
package ic.math

val e: Double get() = 2.7182818284590452354

val pi: Double get() = 3.14159265358979323846

val tau: Double get() = 2 * pi
