/*
 * Renders any finite map as text by walking its keys once with a ToStringAction that appends each
 * entry to one TextBuffer, then wrapping the result in brackets. For keys a and b mapped to 1 and
 * 2 it yields "[ a : 1, b : 2 ]".
 */
package ic.struct.map.finite

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.text.TextBuffer

import kotlin.jvm.internal.Ref

abstract class BaseFiniteMap<Key, Value> : FiniteMap<Key, Value> {

	override fun toString() = TextBuffer().run {
		write("[ ")
		// This flag is shared with the action across its calls and starts false, so only the first
		// entry is written without ", " before it.
		val isNotFirst = Ref.BooleanRef()
		keys.breakableForEach(
			ToStringAction(
				isNotFirst,
				this@BaseFiniteMap,
				this,
				this
			),
			DoNothing
		)
		write(" ]")
		toString()
	}

	private companion object {

		// Writes one "key : value" entry, putting ", " before every entry but the first
		class ToStringAction<Key, Value>(

			private val isNotFirst: Ref.BooleanRef,
			private val map: FiniteMap<Key, Value>,
			private val buffer: TextBuffer,
			private val valueTarget: TextBuffer

		) :Action1<Key> {

			override fun run (key: Key) {
				if (isNotFirst.element) buffer.write(", ")
				else isNotFirst.element = true
				buffer.write(key.toString())
				buffer.write(" : ")
				valueTarget.write(map.get(key).toString())
			}

		}

	}

}
