/*
 * Presents a source list in reverse order, mapping index i to length - 1 - i on each read.
 */
package ic.struct.list.reverse

import ic.base.objects.ext.isImmutable
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.list.BaseList
import ic.struct.list.List

abstract class ReverseList<Item>: BaseList<Item>() {

	final override val isListImmutable get() = (
		isSourceListImmutable &&
		sourceList.isImmutable
	)

	final override val length get() = sourceList.length

	override fun implementGet(index: Long): Item {

		// When a subclass also implements Mutable, the read runs under its mutex so the source's
		// length and item are read together; finally releases it even if get throws.
		if (this is Mutable) {

			val mutex: Mutex = this.mutex

			mutex.seize()

			try {

				// E.g. source length 5 and index 0 reads source index 4.
				return sourceList[sourceList.length - 1 - index]

			} finally {

				mutex.release()

			}

		}

		return sourceList[sourceList.length - 1 - index]

	}

	abstract protected val sourceList: List<Item>
	abstract protected val isSourceListImmutable: Boolean

}
