/*
 * Exposes a sequence of non-null items as a standard Kotlin Iterable by wrapping it.
 */
package ic.struct.sequence.ext.cast

import ic.base.kcollections.KotlinIterableFromSequence
import ic.struct.sequence.Sequence

val <Item: Any> Sequence<Item>.asKotlinIterable: kotlin.collections.Iterable<Item>
	inline get() = KotlinIterableFromSequence(sequence = this)
