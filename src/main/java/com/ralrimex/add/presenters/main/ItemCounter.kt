/*
 * Counts how often it is invoked by incrementing a shared long reference, ignoring each item's
 * value.
 */
package com.ralrimex.add.presenters.main

import kotlin.jvm.internal.Ref

class ItemCounter<Item> (
    private val result: Ref.LongRef
) : (Item) -> Unit {

    override fun invoke(item: Item) {
        result.element++
    }

}
