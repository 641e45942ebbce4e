/*
 * Runs exactly one of the given lambdas, chosen uniformly from Random.Global, and returns its
 * result. The other lambdas are never invoked.
 */
package ic.math.rand

fun <Result> random (action1: () -> Result, action2: () -> Result): Result {
    return if (Random.Global.kotlinRandom.nextBoolean()) {
        action1()
    } else {
        action2()
    }
}

/**
 * getNextInt32(3) returns only 0, 1 or 2, so the else branch is never reached.
 */
fun <Result> random (action1: () -> Result, action2: () -> Result, action3: () -> Result): Result {
    val random = Random.Global
    val int32 = random.getNextInt32(3)
    return when (int32) {
        0 -> action1()
        1 -> action2()
        2 -> action3()
        else -> throw RuntimeException()
    }
}

/**
 * Works like the three-way form over four lambdas. The when value is cast back to Result, with the
 * implicit-Any warning suppressed.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
fun <Result> random (
    action1: () -> Result,
    action2: () -> Result,
    action3: () -> Result,
    action4: () -> Result,
): Result {
    val random = Random.Global
    val int32 = random.getNextInt32(4)
    return when (int32) {
        0 -> action1()
        1 -> action2()
        2 -> action3()
        3 -> action4()
        else -> throw RuntimeException()
    } as Result
}
