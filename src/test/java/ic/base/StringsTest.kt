/*
 * Checks the null-aware string extensions and the blank-string skip. A null receiver answers
 * false, and orSkipIfBlank throws Skip, which skippable catches.
 */
package ic.base

import ic.base.escape.skip.Skip
import ic.base.escape.skip.skippable
import ic.base.strings.ext.endsWith
import ic.base.strings.ext.orNullIfBlank
import ic.base.strings.ext.orSkipIfBlank
import ic.base.strings.ext.startsWith
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StringsTest {

	@Test fun nullSafeStringHelpers() {
		val none: String? = null
		assertFalse(none.startsWith("a"))
		assertFalse(none.endsWith('a'))
		// The second argument ignores case, so "Apple" starts with 'a'.
		assertTrue("Apple".startsWith('a', true))
		assertFalse("".startsWith('a'))
		assertNull("  ".orNullIfBlank)
		assertEquals("x", "x".orNullIfBlank)
	}

	@Test fun blankStringSkips() {
		var reached = false
		skippable { " ".orSkipIfBlank; reached = true }
		assertFalse(reached)
		// With no skip, skippable returns the block's value and does not call the fallback.
		assertEquals("b", skippable({ "skipped" }) { "b".orSkipIfBlank })
		// Outside skippable, Skip reaches the caller.
		try { null.orSkipIfBlank; throw AssertionError() } catch (skip: Skip) {}
	}

}
