/*
 * Copies the items into an untyped array, shuffles that array in place with Kotlin's shuffle, and
 * wraps it as a list.
 */
package ic.struct.list.ext.copy

import ic.struct.list.List
import ic.struct.list.fromarray.ListFromArray

import kotlin.collections.shuffle

@Suppress("UNCHECKED_CAST")
fun <Item : Any?> List<Item>.copyShuffle() : List<Item> = ListFromArray(toUntypedArray().apply { shuffle() }, true) as List<Item>
