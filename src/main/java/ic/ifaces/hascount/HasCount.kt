/*
 * Exposes a size as a Long, so counts can go beyond the Int range.
 */
package ic.ifaces.hascount

interface HasCount {

	val count: Long

}
