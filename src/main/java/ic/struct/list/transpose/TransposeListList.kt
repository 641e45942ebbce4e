package ic.struct.list.transpose

import ic.base.objects.ext.isImmutable
import ic.base.throwables.IndexOutOfBoundsException
import ic.struct.list.BaseList
import ic.struct.list.List

/**
 * Reads a list of columns as a list of rows; each row is a view over the source, built on each
 * get.
 */
class TransposeListList<Item> (

		private val sourceListList: List<List<Item>>

): BaseList<List<Item?>>() {


	override fun implementGet(rowIndex: Long): List<Item?> =
		object : BaseList<Item?>() {

			// Cells beyond the end of a shorter column read as null
			override fun implementGet(columnIndex: Long): Item? =
				try {
					sourceListList.getOrThrowIndexOutOfBounds(columnIndex)
						.getOrThrowIndexOutOfBounds(rowIndex)
				} catch (e: IndexOutOfBoundsException) {
					null
				}

			// A row has one cell per column, so it holds nulls wherever a column is too short.
			override val length get() = sourceListList.length

			override val isListImmutable get() = sourceListList.isImmutable

		}


	// Row count is the length of the longest column, or 0 if there are no columns
	override val length: Long get() {
		// Starts below any real length, so the first column always sets it.
		var length: Long = Long.MIN_VALUE
		var isEmpty = true
		for (columnIndex in 0L until sourceListList.length) {
			val columnLength = sourceListList[columnIndex].length
			if (columnLength > length) length = columnLength
			isEmpty = false
		}
		return if (isEmpty) 0L else length
	}


	override val isListImmutable get() = sourceListList.isImmutable

}
