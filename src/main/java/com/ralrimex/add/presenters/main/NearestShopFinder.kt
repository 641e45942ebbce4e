/*
 * Finds the shop closest to the last known location across repeated calls, keeping the running
 * result in three shared references that the caller reads once every shop has been visited.
 */
package com.ralrimex.add.presenters.main

import com.ralrimex.add.model.Shop
import ic.ifaces.action.action1.Action1
import ic.util.geo.getDistanceInM
import ic.util.geo.lastKnownLocation
import kotlin.jvm.internal.Ref

class NearestShopFinder(
    private val atLeastOneItem: Ref.BooleanRef,
    private val minFloat32: Ref.FloatRef,
    private val minItem: Ref.ObjectRef<Shop?>
): Action1<Shop> {

    override fun run(item: Shop) {
        item.run {
            val distance = getDistanceInM(lastKnownLocation, item.location)
            // The flag marks the first shop, so the initial minFloat32 value is never compared
            // against.
            if (atLeastOneItem.element) {
                // Strict less-than keeps the earlier shop on ties: two shops both at 50 m leave
                // the first one as minItem.
                if (distance < minFloat32.element) {
                    minItem.element = item
                    minFloat32.element = distance
                }
            } else {
                atLeastOneItem.element = true
                minItem.element = item
                minFloat32.element = distance
            }
        }
    }
}
