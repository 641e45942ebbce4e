/*
 * Adds an Int count of milliseconds to a Time; negative counts move it back.
 */
package ic.util.time

operator fun Time.plus(durationMs: Int) = Time(epochMs + durationMs)
