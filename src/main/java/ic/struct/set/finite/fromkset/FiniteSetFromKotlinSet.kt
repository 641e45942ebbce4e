package ic.struct.set.finite.fromkset

import ic.struct.set.finite.BaseFiniteSet

/**
 * Adapts a Kotlin Set by sending iteration and membership checks to the kotlinSet that subclasses
 * supply.
 */
abstract class FiniteSetFromKotlinSet<Item>: BaseFiniteSet<Item>() {
	
	abstract val kotlinSet: Set<Item>
	
	override fun doForEach(action: (Item) -> Unit) {
		
		kotlinSet.forEach(action)
		
	}
	
	override fun contains(item: Item) = kotlinSet.contains(item)
	
}
