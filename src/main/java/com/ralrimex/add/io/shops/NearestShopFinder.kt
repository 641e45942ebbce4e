package com.ralrimex.add.io.shops

import com.ralrimex.add.model.Shop
import ic.ifaces.action.action1.Action1
import ic.util.geo.getDistanceInM
import ic.util.geo.lastKnownLocation

// Remembers the visited shop with the smallest distance to the last known location
class NearestShopFinder: Action1<Shop> {
	var atLeastOneItem = false
	var minItem = null as Shop?
	var minFloat32 = Float.POSITIVE_INFINITY
	override fun run(shop: Shop) {
		val value = getDistanceInM(lastKnownLocation, shop.location)
		if (atLeastOneItem) {
			if (value < minFloat32) {
				minItem = shop
				minFloat32 = value
			}
		} else {
			atLeastOneItem = true
			minItem = shop
			minFloat32 = value
		}
	}
}
