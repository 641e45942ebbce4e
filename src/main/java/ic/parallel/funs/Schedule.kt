/*
 * Passes delayed actions to the platform parallel engine's scheduler. The lambda overloads wrap
 * the lambda in Action, and the Duration overload truncates to whole milliseconds, so 1.9 ms
 * becomes 1.
 */
package ic.parallel.funs

import ic.base.platform.AndroidBasePlatform
import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import kotlin.time.Duration

public inline fun schedule(delayMs: Long, action: Action): Cancelable? {
    return AndroidBasePlatform.getParallelEngine().schedule(
        action,
        delayMs
    )
}

public inline fun schedule(delayMs: Long, noinline action: () -> Unit): Cancelable? {
    return schedule(
        delayMs = delayMs,
        action = Action(action)
    )
}

public inline fun schedule(delay: Duration, noinline action: () -> Unit): Cancelable? {
    return schedule(
        delayMs = delay.inWholeMilliseconds,
        action = Action(action)
    )
}
