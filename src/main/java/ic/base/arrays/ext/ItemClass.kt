/*
 * Gives the Java Class of the array's static reified item type, not of its runtime elements.
 */
package ic.base.arrays.ext

inline val <reified Item : Any> Array<Item>.itemClass: Class<Item>
	get() = Item::class.java
