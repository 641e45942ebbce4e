/*
 * Returns a fresh ArrayList copy, exposed only through Kotlin's read-only List type.
 */
package ic.struct.collection.ext.copy

import ic.struct.collection.Collection

fun <Item> Collection<Item>.copyToKotlinList(): List<Item> =
	copyToKotlinMutableList()
