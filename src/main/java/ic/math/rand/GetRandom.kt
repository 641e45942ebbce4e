/*
 * Picks one argument uniformly, either from Random.Global or from a fresh Random(seed), so the
 * same seed and items always give the same pick.
 */
package ic.math.rand

fun <Item> getRandom (a: Item, b: Item, c: Item) = when (Random.Global.getNextInt32(3)) {
    0 -> a
    1 -> b
    2 -> c
    else -> throw Error()
}

fun <Item> getRandom (a: Item, b: Item, c: Item, d: Item) = when (Random.Global.getNextInt32(4)) {
    0 -> a
    1 -> b
    2 -> c
    3 -> d
    else -> throw Error()
}

/**
 * With no items this calls nextInt(0), which throws IllegalArgumentException.
 */
fun <Item> getRandom (vararg items: Item): Item {
    val length = items.size
    return items[Random.Global.getNextInt32(length)]
}

fun <Item> getRandom (seed: String, vararg items: Item): Item {
    val length = items.size
    return items[Random(seed).getNextInt32(length)]
}

/**
 * The two-value forms flip a coin on the shared kotlinRandom instead of drawing an index.
 */
fun <Item> getRandom (a: Item, b: Item): Item {
    return if (Random.Global.kotlinRandom.nextBoolean()) a else b
}

fun getRandom (item1: Byte, item2: Byte): Byte {
    return if (Random.Global.kotlinRandom.nextBoolean()) item1 else item2
}

fun getRandom (item1: Int, item2: Int): Int {
    return if (Random.Global.kotlinRandom.nextBoolean()) item1 else item2
}
