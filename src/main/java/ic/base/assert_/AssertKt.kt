package ic.base.assert_

import ic.base.annotations.JsName
import ic.app.tier.Tier
import ic.app.tier.tier

/**
 * [assert]
 *
 * Throws an [AssertionError] if [condition] is false in the `Non-prod` environment.
 * Lazily calculates the message with [getMessage].
 */
fun assert(getMessage: (() -> String), condition: (() -> Boolean)) {
	// In Production the condition is never evaluated, so any side effects in it are skipped.
	if (tier == Tier.Production) return
	// The message is built only when the check fails.
	if (condition().not()) throw AssertionError(getMessage())
}

/**
 * [assert]
 *
 * Throws an [AssertionError] if [condition] is false in the `Non-prod` environment.
 */
@JsName(name =  "assertShouldBeTrue")
inline fun assert(message: String? = null, condition: () -> Boolean) {
	// With a null message the AssertionError has no detail text.
	if (tier == Tier.Production) return
	if (condition().not()) throw AssertionError(message)
}
