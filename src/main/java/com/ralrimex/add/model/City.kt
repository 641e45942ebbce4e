/*
 * A city: a numeric id paired with a name.
 */
package com.ralrimex.add.model

class City(
    val id: Long,
    val name: String,
)
