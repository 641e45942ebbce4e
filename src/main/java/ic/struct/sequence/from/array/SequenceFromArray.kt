/*
 * Exposes an array as a sequence; each new iterator keeps its own index, returns elements in order
 * and throws End past the last one.
 */
package ic.struct.sequence.from.array

import ic.base.annotations.Throws
import ic.base.throwables.End
import ic.ifaces.iterator.Iterator
import ic.struct.sequence.BaseSequence

internal class SequenceFromArray<out Item> (private val array: Array<Item>) :
	BaseSequence<Item>()
{
	override fun newIterator() =
		object : Iterator<Item> {

			var index = 0

			@Throws(End::class)
			override fun getNextOrThrowEnd() =
				if (index < array.size) array[index++] else throw End

		}
}
