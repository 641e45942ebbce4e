/*
 * Concatenates a list of child lists into one view. Length sums the child lengths on every read,
 * skipping null children, and lookup walks the children in order, subtracting each passed child's
 * length from the index. The view counts as immutable only when the subclass vouches for its
 * children and the children list itself reports immutable.
 */
package ic.struct.list.join

import ic.base.annotations.Valid
import ic.base.objects.ext.isImmutable
import ic.base.throwables.IndexOutOfBoundsException
import ic.base.throwables.InconsistentDataException
import ic.math.annotations.Positive
import ic.struct.list.BaseList
import ic.struct.list.List

abstract class JoinList<Item>: BaseList<Item>() {
	
	final override val isListImmutable get() = (
		isChildrenImmutable &&
		children.isImmutable
	)
	
	/**
	 * Recomputed on every read, so its cost grows with the number of children.
	 */
	final override val length get() =
		
		children.run {
			
			var sum = 0L
			
			var i = 0L
			val length = this.length
			
			while (i < length) {
				
				get(i)?.let { list -> sum += list.length }
				
				i++
				
			}
			
			sum
			
		}
	
	/**
	 * E.g. children of lengths 2 and 3 with index 3: the first child throws out of bounds, the
	 * index drops to 1, and the second child returns its item 1.
	 */
	override fun implementGet(@Valid @Positive index: Long): Item {

		var remainingIndex = index

		// Read once into a local, since a subclass getter may build a new children list on each
		// access.
		val children = this.children

		var i = 0L
		val length = children.length

		while (i < length) {

			val list = children[i]

			if (list != null) {

				try {

					return list.getOrThrowIndexOutOfBounds(remainingIndex)

				} catch (_: IndexOutOfBoundsException) {

					// Index lies beyond this child, continue with the next one
					remainingIndex -= list.length

				}

			}

			i++

		}

		// Reached when every child was passed without one holding the remaining index.
		throw InconsistentDataException.Error()

	}
	
	abstract protected val children: List<List<Item>?>
	abstract protected val isChildrenImmutable: Boolean
	
}
