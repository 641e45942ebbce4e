/*
 * Sums a per-item key over a list for Int, Long, Float and Double keys. Each overload starts at
 * zero, reads every item once by Long index, and returns zero for an empty list.
 * OverloadResolutionByLambdaReturnType lets callers pick the overload by what the lambda returns,
 * and the distinct JvmName values keep the JVM signatures apart.
 */
package ic.struct.list.ext.reduce.sum

import ic.struct.list.List

import kotlin.experimental.ExperimentalTypeInference

@OptIn(ExperimentalTypeInference::class)
@OverloadResolutionByLambdaReturnType
inline fun <Item> List<out Item>.sumOf(itemToInt32: (Item) -> Int): Int {
    var result = 0

    val length = this.length
    // Int addition wraps on overflow, so Int.MAX_VALUE plus 1 gives Int.MIN_VALUE.
    for (index in 0L until length) { result += itemToInt32(get(index)) }

    return result
}

@OptIn(ExperimentalTypeInference::class)
@OverloadResolutionByLambdaReturnType
@JvmName("sumOf_2")
inline fun <Item> List<out Item>.sumOf(itemToInt64: (Item) -> Long): Long {
    var result = 0L

    val length = this.length
    for (index in 0L until length) { result += itemToInt64(get(index)) }

    return result
}

@OptIn(ExperimentalTypeInference::class)
@OverloadResolutionByLambdaReturnType
@JvmName("sumOf_3")
inline fun <Item> List<out Item>.sumOf(itemToFloat32: (Item) -> Float): Float {
    var result = 0f

    val length = this.length
    for (index in 0L until length) { result += itemToFloat32(get(index)) }

    return result
}

@OptIn(ExperimentalTypeInference::class)
@OverloadResolutionByLambdaReturnType
@JvmName("sumOf_4")
inline fun <Item> List<out Item>.sumOf(itemToFloat64: (Item) -> Double): Double {
    var result = 0.0

    val length = this.length
    for (index in 0L until length) { result += itemToFloat64(get(index)) }

    return result
}
