/*
 * Turns text with link segments wrapped between a start mark and an end mark into a
 * SpannableString with the marks removed. It scans the marked string pair by pair, converts each
 * pair's positions into plain-string indices, and attaches an un-underlined clickable span plus a
 * color span. The n-th segment runs the n-th action.
 */
package ic.util.spannable

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import ic.base.strings.ext.replaceAllSubstring
import ic.ifaces.action.Action
import ic.struct.list.List

fun generateSpannableStringWithLinks (
    markedString: String,
    linkStartMark: String,
    linkEndMark: String,
    linkColorArgb: Int,
    linksActions: List<Action>
): SpannableString {

    val plainStringWithoutMarks = markedString.replaceAllSubstring(
        linkStartMark to "",
        linkEndMark to ""
    )

    val spannableString = SpannableString.valueOf(plainStringWithoutMarks)

    var passedCharactersCount = 0

    // Total length of marks met so far, by which plain string indices are shifted
    var removedMarksLength = 0

    val linksCount = linksActions.length

    var linkIndex = 0L

    // The loop ends after one link per action, or earlier when no further start mark exists.
    // Surplus segments stay as plain text.
    while (linkIndex < linksCount) {

        val startSymbolIndexInMarkedString = markedString.indexOf(
            string = linkStartMark,
            startIndex = passedCharactersCount
        )

        if (startSymbolIndexInMarkedString < 0) break

        // For example, with marks "[" and "]" and text "a[b]c[d]", the first start at 1 maps to 1
        // and its end at 3 maps to 2. The second start at 5 maps to 3 and its end at 7 maps to 4,
        // marking "b" and "d" in "abcd".
        val linkStartIndexInPlainStringWithoutMarks = startSymbolIndexInMarkedString - removedMarksLength

        removedMarksLength += linkStartMark.length

        val endSymbolIndexInMarkedString =
            markedString.indexOf(linkEndMark, startSymbolIndexInMarkedString + linkStartMark.length)

        val linkEndIndexInPlainStringWithoutMarks = endSymbolIndexInMarkedString - removedMarksLength

        removedMarksLength += linkEndMark.length

        passedCharactersCount = endSymbolIndexInMarkedString + linkEndMark.length

        // This copy is needed because the click handler would otherwise read the shared counter
        // after later increments.
        val clickedLinkIndex = linkIndex

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                linksActions.get(clickedLinkIndex).run()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            clickableSpan,
            linkStartIndexInPlainStringWithoutMarks,
            linkEndIndexInPlainStringWithoutMarks,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val colorSpan = ForegroundColorSpan(linkColorArgb)

        spannableString.setSpan(
            colorSpan,
            linkStartIndexInPlainStringWithoutMarks,
            linkEndIndexInPlainStringWithoutMarks,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        linkIndex++

    }

    return spannableString

}
