package ic.base.kcollections

/**
 * @throws NoSuchElementException if this collection is empty*/
fun <Item> Iterable<Item>.getAny() = first()
