/*
 * A marker type for failure values; it declares no members.
 */
package ic.ifaces.failure

interface Failure
