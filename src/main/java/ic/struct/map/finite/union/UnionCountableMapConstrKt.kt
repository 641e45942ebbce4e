/*
 * Three factory functions build anonymous UnionFiniteMap subclasses that differ only in where the
 * children come from. One calls a lambda on every read, one wraps a vararg array into a list once,
 * and one keeps a given collection as it is.
 */
package ic.struct.map.finite.union

import ic.struct.collection.Collection
import ic.struct.list.fromarray.ListFromArray
import ic.struct.map.finite.FiniteMap

fun <Key, Value> UnionFiniteMap (getChildren: () -> Collection<FiniteMap<Key, Value>>) :
		UnionFiniteMap<Key, Value>
{
	return object : UnionFiniteMap<Key, Value>() {

		/**
		 * getChildren runs on every read of children, so the union follows whatever the lambda
		 * returns at that moment.
		 */
		override val children get() = getChildren()

	}
}

fun <Key, Value> UnionFiniteMap (vararg children: FiniteMap<Key, Value>) :
		UnionFiniteMap<Key, Value>
{
	val childrenList = ListFromArray(children, true)
	return object : UnionFiniteMap<Key, Value>() {

		override val children get() = childrenList

	}
}

fun <Key, Value> UnionFiniteMap (children: Collection<FiniteMap<Key, Value>>) :
		UnionFiniteMap<Key, Value>
{
	// The parameter is copied to a local with another name because, inside the object, children
	// would refer to the overriding property itself and recurse.
	val children1 = children
	return object : UnionFiniteMap<Key, Value>() {

		override val children get() = children1

	}
}
