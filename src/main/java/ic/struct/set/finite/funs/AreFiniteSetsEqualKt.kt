package ic.struct.set.finite.funs

import ic.base.escape.skip.Skip
import ic.struct.set.finite.FiniteSet

/**
 * Tests equality as two-way containment. Skip is thrown to stop a pass at the first missing
 * element, and atLeastOne records that a mismatch was found.
 */
fun areFiniteSetsEqual(a: FiniteSet<Any?>, b: FiniteSet<Any?>): Boolean {
	
	var atLeastOne = false
	
	try {
		a.doForEach { if (!b.contains(it)) { atLeastOne = true; throw Skip } }
	} catch (ignore: Skip) {}
	if (atLeastOne) return false
	
	try {
		// The reverse pass is needed. With a = {1} and b = {1, 2}, only this pass finds that 2 is
		// missing.
		b.doForEach { if (!a.contains(it)) { atLeastOne = true; throw Skip } }
	} catch (ignore: Skip) {}
	if (atLeastOne) return false
	
	return true
	
}
