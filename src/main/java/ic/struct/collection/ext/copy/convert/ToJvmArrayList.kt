/*
 * Builds a new java.util.ArrayList holding the converted form of each item, appending results in
 * the order breakableForEach visits the items.
 */
package ic.struct.collection.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.struct.collection.Collection

import java.util.ArrayList

inline fun <reified Item, reified NewItem> Collection<Item>.copyConvertToJvmArrayList(
        noinline convertItem: @Skippable (Item) -> NewItem
)
        : ArrayList<NewItem>
{
    val result = ArrayList<NewItem>()

    breakableForEach(
        object : Action1<Item> {
            override fun run (item: Item) {
                // A skipped item is left out of the result
                try {
                    result.add(convertItem(item))
                } catch (skip: Skip) {}
            }
        },
        DoNothing
    )

    // The result is a fresh list, and an empty source gives an empty list.
    return result
}
