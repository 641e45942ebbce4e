package ic.struct.collection

import ic.parallel.funs.DoNothing
import ic.base.escape.breakable.Break
import ic.ifaces.action.action1.Action1

interface Collection <out Item> {
	
	
	infix fun doForEach(action: (Item) -> Unit)
	
	
	/**
	 * Called when iteration is stopped early; does nothing by default.
	 */
	fun breakableForEach(action: Action1 <Item>, onBreak: () -> Unit = DoNothing)


	/**
	 * The same walk with the action as a lambda: a Break from it ends the walk and runs onBreak.
	 */
	fun breakableForEach(onBreak: () -> Unit = DoNothing, action: (Item) -> Unit) {
		try { doForEach(action) }
		catch (b: Break) { onBreak() }
	}
	
	
}
