/*
 * Offers two ways to build Subsets. The lambda form calls its functions again on every property
 * read, so each use sees the current full set and flags. The value form fixes all three at call
 * time.
 */
package ic.struct.set.finite.subsets

import ic.struct.set.finite.FiniteSet

@Suppress("FunctionName")
inline fun <Item> Subsets(

		crossinline getFullSet: () -> FiniteSet<Item>,

		crossinline includesEmptySet: () -> Boolean,

		crossinline includesFullSet: () -> Boolean

): Subsets<Item> {

	return object : Subsets<Item>() {

		override val fullSet get() = getFullSet()

		override val includesEmptySet get() = includesEmptySet()

		override val includesFullSet get() = includesFullSet()

	}

}


@Suppress("FunctionName")
inline fun <Item> Subsets(

		fullSet: FiniteSet<Item>,

		includesEmptySet: Boolean,

		includesFullSet: Boolean

): Subsets<Item> = object : Subsets<Item>() {

	override val fullSet get() = fullSet

	override val includesEmptySet get() = includesEmptySet

	override val includesFullSet get() = includesFullSet

}
