/*
 * A region, identified only by a string id.
 */
package com.ralrimex.add.model

class Region(
    val id: String,
)
