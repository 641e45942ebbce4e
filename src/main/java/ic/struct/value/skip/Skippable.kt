/*
 * Base value whose valueOrNull turns a Skip thrown by value into null.
 */
package ic.struct.value.skip

import ic.base.escape.skip.Skip
import ic.struct.value.Val

abstract class Skippable <out Value: Any> : Val<Value> {

	override val valueOrNull: Value? get() {
		return try {
			value
		} catch (skip: Skip) {
			null
		}
	}

}
