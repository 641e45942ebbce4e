/*
 * Recursively folds from startIndex: action gets an item and a thunk reducing the rest; or gives
 * the end value.
 */
package ic.struct.list.ext

import ic.struct.list.List

fun <Item: Any, ReturnValue> List <out Item>.reduce (

	startIndex: Int = 0,
	
	or: () -> ReturnValue,
	
	action: (item: Item, nextRecursionStep: () -> ReturnValue) -> ReturnValue
	
): ReturnValue {
	
	if (startIndex < length) return action (get (startIndex)) {
		
		reduce (startIndex + 1, or, action)
		
	} else return or()
	
}
