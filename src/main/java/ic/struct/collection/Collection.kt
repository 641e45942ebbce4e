package ic.struct.collection

import ic.base.kfunctions.DoNothing
import ic.ifaces.action.action1.Action1

interface Collection <out Item> {
	
	
	fun doForEach(action: (Item) -> Unit)
	
	
	/**
	 * Called when iteration is stopped early; does nothing by default.
	 */
	fun breakableForEach(action: Action1 <Item>, onBreak: () -> Unit = DoNothing)
	
	
}
