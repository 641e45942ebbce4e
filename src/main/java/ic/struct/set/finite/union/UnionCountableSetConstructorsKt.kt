/*
 * Offers three ways to build UnionFiniteSet: from a function called on every read of children,
 * from varargs wrapped in a ListFromArray, or from a collection kept as given.
 */
package ic.struct.set.finite.union

import ic.struct.collection.Collection
import ic.struct.list.fromarray.ListFromArray
import ic.struct.set.finite.FiniteSet

@Suppress("FunctionName")
inline fun <Item> UnionFiniteSet(

		crossinline getChildren: () -> Collection<FiniteSet<Item>>

) : UnionFiniteSet<Item> = object :

		UnionFiniteSet<Item>()
{

	override val children get() = getChildren()

}


@Suppress("FunctionName")
inline fun <Item> UnionFiniteSet(vararg children: FiniteSet<Item>)
:
UnionFiniteSet<Item>

{

	// The wrapper is made once, so every read of children returns the same list.
	val set = ListFromArray(children, true)

	return object : UnionFiniteSet<Item>() { override val children get() = (set) }

}


@Suppress("FunctionName")
inline fun <Item> UnionFiniteSet(children: Collection<FiniteSet<Item>>)
:
UnionFiniteSet<Item>

{

	return object : UnionFiniteSet<Item>() { override val children get() = children }

}
