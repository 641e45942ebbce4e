package ic.struct.list.ext

import ic.struct.list.List

/**
 * The strings one after another, with the separator between each two.
 */
fun List<String>.concat(separator: String = ""): String = ic.base.strings.funs.concat(this, separator)

fun List<String>.concat(separator: Char): String = concat(separator.toString())
