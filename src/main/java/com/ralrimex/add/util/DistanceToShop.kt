/*
 * Gives the distance in metres from the last known device location to a shop, and formats it as
 * kilometres.
 */
package com.ralrimex.add.util

import com.ralrimex.add.model.Shop

import ic.util.geo.getDistanceInM
import ic.util.geo.getLastKnownLocation

import java.util.Locale

fun getDistanceToShop(shop: Shop): Float =
    getDistanceInM(
        getLastKnownLocation(),
        shop.location
    )

/**
 * Locale.US keeps a dot as the decimal separator. For example, 1234 m becomes "1.2 km".
 */
fun formatDistanceToShop(shop: Shop): String =
    "%.1f km".format(Locale.US, getDistanceToShop(shop) / 1000)
