/*
 * Exposes a List as a sequence; each new iterator walks its own Long index from zero, reading
 * list[index] until it reaches list.length, then throws End.
 */
package ic.struct.sequence.from.list

import ic.base.annotations.Throws
import ic.base.throwables.End
import ic.ifaces.iterator.Iterator
import ic.struct.list.List
import ic.struct.sequence.BaseSequence

internal class SequenceFromList<out Item> (private val list: List<Item>) :
	BaseSequence<Item>()
{
	override fun newIterator() =
		object : Iterator<Item> {

			var index = 0L

			@Throws(End::class)
			override fun getNextOrThrowEnd() =
				if (index < list.length) list[index++] else throw End

		}
}
