/*
 * A shared one-argument function object that ignores its argument and returns null.
 */
package ic.base.kfunctions

@Suppress("ClassName")
object ReturnNull1 : ((Any?) -> Nothing?) {

	override operator fun invoke (arg: Any?) : Nothing? = null

}
