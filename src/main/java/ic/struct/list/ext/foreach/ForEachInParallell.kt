/*
 * Runs an action on each item in parallel by delegating to the indexed variant and ignoring the
 * index.
 */
package ic.struct.list.ext.foreach

import ic.struct.list.List

inline fun <Item> List<out Item>.forEachInParallel (

	maxThreadsCount: Int = Int.MAX_VALUE,

	crossinline action: (Item) -> Unit

) {

	forEachInParallelIndexed(maxThreadsCount) { _, item ->

		action(item)

	}

}
