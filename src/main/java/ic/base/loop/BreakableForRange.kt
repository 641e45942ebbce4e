/*
 * Runs an action for each index from until to, and the action may throw Break to end the loop
 * early. Break is caught here and ends the loop quietly, so the caller just returns.
 */
package ic.base.loop

import ic.base.escape.breakable.Break
import ic.base.escape.breakable.Breakable

@Deprecated("To remove")
fun breakableForRange (
	from: Int,
	to: Int,
	@Breakable
	action: (Int) -> Unit
) {
	var index = from
	while (index < to) {
		// Catching Break leaves the loop before the index advances; any other exception passes
		// through to the caller.
		try { action(index) } catch (b: Break) { break }
		++index
	}
}


@Deprecated("To remove")
fun breakableForRange (
	from: Long,
	to: Long,
	@Breakable
	action: (Long) -> Unit
) {
	var index = from
	while (index < to) {
		try { action(index) } catch (b: Break) { break }
		++index
	}
}
