package ic.struct.sequence

import ic.ifaces.iterator.Iterator
import ic.struct.collection.Collection

/**
 * A collection that can be walked again and again, each walk through a new iterator.
 */
interface Sequence<out Item> : Collection<Item> {

	fun newIterator(): Iterator<Item>

}
