/*
 * Accepts items one at a time; infix allows the form "a add b".
 */
package ic.ifaces.adder

interface Adder<in Item> {

	infix fun add(item: Item)

}
