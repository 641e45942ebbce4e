/*
 * Looks up the shop whose id equals shopId in a loaded list and passes it to onSuccess; when no
 * shop matches, a RuntimeException is thrown and onSuccess never runs.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.model.Shop
import ic.base.throwables.NotExistsException
import ic.struct.list.List
import ic.struct.list.ext.reduce.find.find

private class ShopByIdHandler(
    private val onSuccess: (Shop) -> Unit,
    private val shopId: Long
) : (List<Shop>) -> Unit {

    override fun invoke(shops: List<Shop>) {
        onSuccess(
            try {
                shops.find { it.id == shopId }
            } catch (e: NotExistsException) {
                throw RuntimeException()
            }
        )
    }

}
