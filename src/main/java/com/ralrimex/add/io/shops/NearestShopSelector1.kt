/*
 * Hands the shop nearest the device's last known location to onSuccess, or null when the filtered
 * collection is empty.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.model.Shop
import ic.base.throwables.EmptyException
import ic.struct.collection.Collection
import ic.struct.collection.ext.count.count
import ic.struct.collection.ext.reduce.minmax.findMinByFloat32
import ic.util.geo.getDistanceInM
import ic.util.geo.lastKnownLocation

private class NearestShopSelector1(
    private val onSuccess: (Shop?) -> Unit
) : (Collection<Shop>) -> Unit  {

    override fun invoke(filteredShops: Collection<Shop>) = onSuccess(
        if (filteredShops.count == 0L) null
        else try {
            // Distances are metres from lastKnownLocation; the count check above means an
            // EmptyException here is rethrown as a RuntimeException, not passed on as null.
            filteredShops.findMinByFloat32 { getDistanceInM(lastKnownLocation, it.location) }
        } catch (e: EmptyException) {
            throw RuntimeException()
        }
    )

}
