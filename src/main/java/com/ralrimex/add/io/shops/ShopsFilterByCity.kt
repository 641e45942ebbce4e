/*
 * Filters a shop list down to one city before handing it to onSuccess.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.model.Shop

import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

internal class ShopsFilterByCity (
    private val cityId: Long?,
    private val onSuccess: (shops: List<Shop>) -> Unit
) : (List<Shop>) -> Unit {

    override fun invoke(shops: List<Shop>) {
        if (cityId == null) {
            // A null city means no filter, so the same list object is passed on.
            onSuccess.invoke(shops)
        } else {
            val list: EditableList<Shop> = DefaultEditableList()
            shops.doForEach { shop ->
                if (shop.cityId == cityId) {
                    list.add(shop)
                }
            }
            onSuccess.invoke(list)
        }
    }

}
