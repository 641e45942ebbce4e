/*
 * Adapts Sequence to Kotlin Iterable; each iterator() call opens a new sequence iterator and reads
 * one item ahead so hasNext answers without consuming.
 */
package ic.base.kcollections

import ic.base.throwables.End
import ic.struct.sequence.Sequence

class
KotlinIterableFromSequence<
	Item
>
	(sequence: Sequence<Item>)
:
	Iterable<Item>
{

	private val sequence = sequence

	override fun iterator(): Iterator<Item> = object : Iterator<Item> {

		val iterator = sequence.newIterator()

		var hasNext = false
		var next: Item? = null

		// Prefetching here makes hasNext correct before the first next().
		init { updateValues() }

		fun updateValues() {
			try {
				// End thrown here marks exhaustion of the sequence.
				next = iterator.getNextOrThrowEnd()
				hasNext = true
			}
			catch (end: End) {
				next = null
				hasNext = false
			}
		}

		override fun hasNext() = hasNext

		override fun next(): Item {
			val ansValue = next
			updateValues()
			@Suppress("unchecked_cast")
			return ansValue as Item
		}

	}

}
