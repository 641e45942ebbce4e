/*
 * Redeclares AutoCloseable's close without throws Exception, so Java callers need not catch it.
 */
package ic.ifaces.lifecycle.closeable

interface Closeable : AutoCloseable {

	override fun close()

}
