/*
 * Walks a FiniteMap's keys through their breakableForEach, hands action each key with its
 * looked-up value, and passes onBreak straight through.
 */
package ic.struct.map.finite.ext.foreach

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.struct.map.finite.FiniteMap

@Deprecated(message = "To remove")
inline fun <reified Key : Any, reified Value : Any> FiniteMap<Key, Value>.breakableForEach (

	noinline onBreak : () -> Unit = DoNothing,

	noinline action: (key: Key, value: Value) -> Unit

) = keys.breakableForEach(
		object : Action1<Key> {
			override fun run (key: Key) {
				action(key, this@breakableForEach[key]!!)
			}
		},
		onBreak
	)
