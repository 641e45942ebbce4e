/*
 * Orders shops by their distance in metres from the last known location, so an ascending sort puts
 * the nearest shop first. Each comparison recomputes both distances.
 */
package com.ralrimex.add.presenters.main

import com.ralrimex.add.model.Shop
import ic.util.geo.getDistanceInM
import ic.util.geo.lastKnownLocation

class ShopDistanceComparator: (Shop, Shop) -> Int {

    override fun invoke(first: Shop, second: Shop): Int =
        getDistanceInM(lastKnownLocation, first.location).compareTo(
            getDistanceInM(lastKnownLocation, second.location),
        )

}
