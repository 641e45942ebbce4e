/*
 * Builds a Skippable that reads sourceVal while isExists returns true on that read, and throws
 * Skip otherwise.
 */
package ic.struct.value.skip

import ic.base.escape.skip.Skip
import ic.struct.value.Val

fun <Value: Any> Skippable(isExists: () -> Boolean, sourceVal: Val<Value>) = object : Skippable<Value>() {
	override val value: Value get() {
		return if (isExists()) sourceVal.value else throw Skip
	}
}
