/*
 * Shared list with no items, marked immutable; implementGet throws for any index and reports
 * length 0.
 */
package ic.struct.list.empty

import ic.base.throwables.IndexOutOfBoundsException
import ic.struct.list.BaseList

/**
 * The one list with no items.
 */
object EmptyList : BaseList<Nothing>() {

	override val length get() = 0L

	override val isListImmutable get() = true

	override fun implementGet(index: Long) = throw IndexOutOfBoundsException.Runtime(0, index)

}
