/*
 * Plain shop record with its city and region, location, phones, hours and round-the-clock flag.
 */
package com.ralrimex.add.model

import ic.struct.list.List
import ic.util.geo.Location

class Shop(
    val id: Long,
    val name: String,
    val cityId: Long,
    val regionId: String,
    val location: Location,
    val is24_7: Boolean,
    val phones: List<String>,
    val workingHours: String,
)
