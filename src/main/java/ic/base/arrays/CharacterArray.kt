/*
 * Builds a CharArray from vararg items by returning the vararg array itself.
 */
package ic.base.arrays

fun CharacterArray (vararg items: Char) = items
