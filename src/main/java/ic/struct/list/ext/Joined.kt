/*
 * Views a list of lists as one list through JoinList.
 */
package ic.struct.list.ext

import ic.struct.list.List
import ic.struct.list.join.JoinList

val <Item: Any>
List <out List <out Item>?>.joined: List <Item> get() =
	
	JoinList (this)
