/*
 * Shared collection with no items: iterating runs nothing and count is always 0.
 */
package ic.struct.collection.empty

import ic.ifaces.hascount.HasCount
import ic.struct.collection.BaseCollection

object EmptyCollection : BaseCollection<Nothing>(), HasCount {

	override fun doForEach (action: (Nothing) -> Unit) {}

	override val count get() = 0L

}
