/*
 * Three ways to build a JoinList: from a supplier called on every access, from a fixed list of
 * possibly null children, or from varargs wrapped in an array-backed list.
 */
package ic.struct.list.join

import ic.struct.list.List
import ic.struct.list.fromarray.ListFromArray

fun <Item> JoinList(
	getChildren: () -> List<List<Item>?>
): JoinList<Item> {
	
	return object: JoinList<Item>() {
		
		override val children get() = getChildren()
		/**
		 * False because the supplier may return different children each time, so this join never
		 * reports immutable.
		 */
		override val isChildrenImmutable get() = false
		
	}
	
}

fun <Item> JoinList(children: List<List<Item>?>): JoinList<Item> {
	
	return object: JoinList<Item>() {
		
		override val children get() = children
		/**
		 * The join is still immutable only if the passed children list itself reports immutable.
		 */
		override val isChildrenImmutable get() = true
		
	}
	
}

fun <Item> JoinList(
	
	vararg children: List<Item>

): JoinList<Item> {
	
	return object: JoinList<Item>() {
		
		/**
		 * A stored property rather than a getter, so the wrapper is built once.
		 */
		override val children = ListFromArray(
			array = children,
			isArrayImmutable = true
		)
		
		override val isChildrenImmutable get() = true
		
	}
	
}
