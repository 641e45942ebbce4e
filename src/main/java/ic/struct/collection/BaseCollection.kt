package ic.struct.collection

import ic.base.escape.breakable.Break
import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.text.TextBuffer

/**
 * This is an abstract base class that implements [Collection] by adding default implementations of [breakableForEach] and [toString].
 */
abstract class BaseCollection <out Item> protected constructor():
	Collection <Item>
{
	
	override fun breakableForEach(action: Action1 <Item>, onBreak: () -> Unit) {
		// A Break thrown by the action stops iteration and runs onBreak instead of propagating.
		try { doForEach(action::run) }
		catch (ignore: Break) { onBreak.invoke() }
	}
	
	
	override fun toString(): String {
		val buffer = TextBuffer()
		with (buffer) {
			write("[ ")
			var isFirst = true
			// An empty collection prints as "[  ]"; otherwise ", " goes between items.
			breakableForEach(Action1 { item ->
				if (isFirst) isFirst = false
				else write(", ")
				write(item.toString())
			}, DoNothing)
			write(" ]")
		}
		return buffer.toString()
	}
	
	
}
