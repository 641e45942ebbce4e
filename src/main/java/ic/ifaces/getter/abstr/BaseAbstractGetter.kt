/*
 * Internal abstract base whose subclasses supply a value through implementGet, and @PublishedApi
 * lets public inline code reference it.
 */
package ic.ifaces.getter.abstr

@PublishedApi
internal abstract class BaseAbstractGetter {

	protected abstract fun implementGet () : Any
}
