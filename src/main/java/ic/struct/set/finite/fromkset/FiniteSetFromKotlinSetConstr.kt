package ic.struct.set.finite.fromkset

/**
 * Wraps the set without copying it.
 */
fun <Item> FiniteSetFromKotlinSet(kotlinSet: Set<Item>): FiniteSetFromKotlinSet<Item> = object : FiniteSetFromKotlinSet<Item>() {
	override val kotlinSet get() = kotlinSet
}
