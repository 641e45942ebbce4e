package ic.struct.sequence

import ic.base.escape.breakable.Breakable
import ic.base.throwables.End
import ic.struct.collection.BaseCollection

abstract class BaseSequence <out Item>: BaseCollection<Item>(), Sequence<Item> {

	// Base implementation of 'doForEach' via 'newIterator'; subclasses may override it

	@Breakable
	override fun doForEach(action: (Item) -> Unit) {
		val iterator = newIterator()
		// The loop ends only when the iterator throws End; other exceptions from action propagate.
		while (true) try {
			action(iterator.getNextOrThrowEnd())
		} catch (e: End) { break }
	}

}
