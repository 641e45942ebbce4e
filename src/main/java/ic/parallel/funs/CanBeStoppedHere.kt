package ic.parallel.funs

import ic.base.platform.AndroidBasePlatform

@Deprecated("To remove")
fun CanBeStoppedHere() {
    // Same as canBeStoppedHere; delegates to the platform parallel engine.
    AndroidBasePlatform.getParallelEngine().canBeStoppedHere()
}

/**
 * Lets the parallel engine stop the current thread at this point.
 */
val canBeStoppedHere: Unit get() = AndroidBasePlatform.getParallelEngine().canBeStoppedHere()
