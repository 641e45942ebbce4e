/*
 * Checks generateSpannableStringWithLinks: the marks are taken out of the text, each marked part
 * gets a ClickableSpan and a ForegroundColorSpan in the given colour, and a click on the n-th link
 * runs the n-th action.
 */
package ic.util.spannable

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import ic.ifaces.action.Action
import ic.struct.list.List
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpannableLinksTest {

	@Test fun markedSpansBecomeColouredLinksToTheirActions() {
		val clicked = mutableListOf<String>()
		val string = generateSpannableStringWithLinks(
			markedString = "Read [terms] and [policy].",
			linkStartMark = "[",
			linkEndMark = "]",
			linkColorArgb = 0xFF0000FF.toInt(),
			linksActions = List(
				object : Action { override fun run() { clicked += "terms" } },
				object : Action { override fun run() { clicked += "policy" } }
			)
		)
		assertEquals("Read terms and policy.", string.toString())
		val links = string.getSpans(0, string.length, ClickableSpan::class.java).sortedBy { string.getSpanStart(it) }
		// Once the marks are removed, "terms" spans 5 to 10 and "policy" spans 15 to 21, with the
		// end exclusive.
		assertEquals(listOf(5 to 10, 15 to 21), links.map { string.getSpanStart(it) to string.getSpanEnd(it) })
		val colour = string.getSpans(15, 21, ForegroundColorSpan::class.java).single()
		assertEquals(0xFF0000FF.toInt(), colour.foregroundColor)
		// With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the link does not take
		// the colour.
		assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, string.getSpanFlags(colour))
		// Clicking the second link runs only the second action.
		links[1].onClick(View(RuntimeEnvironment.getApplication()))
		assertEquals(listOf("policy"), clicked)
	}

}
