/*
 * Visits each key and value of a FiniteMap through the keys' breakableForEach, calls doInBetween
 * between consecutive entries, and passes onBreak through to the key iteration.
 */
package ic.struct.map.finite.ext.foreach

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.struct.map.finite.FiniteMap

@Deprecated(message = "To remove")
inline fun <reified Key : Any, reified Value : Any> FiniteMap<Key, Value>.breakableForEach (

	noinline onBreak : () -> Unit = DoNothing,

	noinline doInBetween: () -> Unit,

	noinline action: (key: Key, value: Value) -> Unit

) = run {

	// The action object captures and updates this flag; for keys a, b, c the order is action(a),
	// doInBetween, action(b), doInBetween, action(c).
	var isntFirst = false


	this@breakableForEach.keys.breakableForEach(
		object : Action1<Key> {
			override fun run (key: Key) {
				// doInBetween is skipped before the first entry only
				if (isntFirst) doInBetween()
				else isntFirst = true
				action(key, this@breakableForEach[key]!!)
			}
		},
		onBreak
	)
}
