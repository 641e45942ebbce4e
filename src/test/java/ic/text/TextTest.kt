/*
 * Exercises the text library: building a TextBuffer from RepeatText and lines, slicing with
 * SubText, replacing, reading through an iterator up to a marker, splitting on a char, and
 * searching with a TextPattern for the longest match.
 */
package ic.text

import ic.base.throwables.NotExistsException
import ic.text.ext.copyReplaceAll
import ic.text.pattern.SearchInTextResult
import ic.text.pattern.TextPattern
import ic.text.pattern.findOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class TextTest {

	private fun Iterable<Text>.strings() = map { it.toString() }

	@Test fun textsBuildReadAndCompare() {
		val buffer = TextBuffer()
		buffer.write(RepeatText("ab", 2))
		buffer.writeLine(" end")
		// RepeatText("ab", 2) writes "abab" and writeLine adds " end" plus a newline; the
		// assertion passes, so a Text and a buffer with the same content compare equal.
		assertEquals(Text("abab end\n"), buffer)
		// In "abab end\n" the range from 1 to 2 holds one char, so the start is inclusive and the
		// end exclusive.
		assertEquals("b", SubText(buffer, 1, 2).toString())
		assertEquals(Text("x-y"), Text("x+y").copyReplaceAll("+" to "-"))
		val input = Text("key=value").newIterator()
		// readTill consumes the '=' without returning it, so the rest reads as "value".
		assertEquals("key", input.readTill('=').toString())
		assertEquals("value", input.readToString())
	}

	@Test fun splitKeepsEmptyPartsUnlessToldToSkipThem() {
		val parts = mutableListOf<Text>()
		SplitText("a,,b,", ',').doForEach { parts += it }
		// Two separators in a row give an empty middle part, and a trailing separator gives an
		// empty last part.
		assertEquals(listOf("a", "", "b", ""), parts.strings())
		val kept = mutableListOf<Text>()
		object : SplitText("a,,b,", ',') { override val toSkipEmpty get() = true }.doForEach { kept += it }
		assertEquals(listOf("a", "b"), kept.strings())
	}

	@Test fun readingTillAMissingMarkerFailsOnlyInTheSafeForm() {
		// With the marker missing, readTill returns the whole rest, while safeReadTill throws
		// NotExistsException.
		assertEquals("abc", Text("abc").newIterator().readTill('#').toString())
		try { Text("abc").newIterator().safeReadTill('#'); fail() } catch (missing: NotExistsException) {}
		// The marker can be a string: in "aab" the first "ab" starts at index 1, so the part
		// before it is "a".
		assertEquals("a", Text("aab").newIterator().safeReadTill("ab").toString())
	}

	@Test fun patternSearchGivesTheLongestMatch() {
		val digits = object : TextPattern {
			override fun checkString(string: String) = when {
				string.all { it.isDigit() } -> TextPattern.MatchStatus.MatchesFully
				// When every char but the last is a digit, as in "42x", the pattern reports
				// BeginningMatches rather than DoesNotMatch.
				string.dropLast(1).all { it.isDigit() } -> TextPattern.MatchStatus.BeginningMatches
				else -> TextPattern.MatchStatus.DoesNotMatch
			}
		}
		// The value is "42", the longest run the pattern fully matches, not the shorter "4".
		assertEquals(SearchInTextResult(index = 1, value = "42"), Text("42x").findOrNull(digits))
	}

}
