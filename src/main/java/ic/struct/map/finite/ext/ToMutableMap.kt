/*
 * Copies a FiniteMap into a new standard Kotlin mutable map by walking its keys and looking up
 * each value.
 */
package ic.struct.map.finite.ext

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.struct.map.finite.FiniteMap

fun <Key : Any, Value : Any> FiniteMap<Key, Value>.toMutableMap() : MutableMap<Key, Value> =
		mutableMapOf<Key, Value>().apply {
			this@toMutableMap.keys.breakableForEach(
				object : Action1<Key> {
					override fun run (key: Key) {
						// A key whose lookup gives null is left out instead of failing.
						this@toMutableMap[key]?.let {
							this@apply[key] = it
						}
					}
				},
				DoNothing
			)
		}
