/*
 * A shared no-argument function object whose every call returns null.
 */
package ic.base.kfunctions

@Suppress("ClassName")
object ReturnNull : () -> Nothing? {

	override operator fun invoke () : Nothing? = null

}
