/*
 * Consumes items one at a time; contravariant in Item.
 */
package ic.ifaces.writer

interface Writer<in Item> {

	fun write(item: Item)

}
