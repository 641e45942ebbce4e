package ic.base.assert_

import ic.base.annotations.JsName
import ic.app.tier.Tier
import ic.app.tier.tier

/**
 * [assertNot]
 *
 * Throws [AssertionError] if [condition] is true in `Non-prod` environment.
 * Calculates the message lazily with [getMessage].
 */
fun assertNot(getMessage: (() -> String), condition: (() -> Boolean)) {
	// In Production the condition is never run, so it must not be relied on for side effects.
	if (tier == Tier.Production) return
	// getMessage is called only on failure.
	if (condition()) throw AssertionError(getMessage())
}

/**
 * [assertNot]
 *
 * Throws an [AssertionError] if [condition] is TRUE in `Non-prod` environment
 */
@JsName(name =  "assertNotShouldBeFalse")
inline fun assertNot(message: String? = null, condition: () -> Boolean) {
	// Same Production skip as above. A null message yields an AssertionError without text.
	if (tier == Tier.Production) return
	if (condition()) throw AssertionError(message)
}
