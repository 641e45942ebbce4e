package ic.android.ui.viewcarrier

/**
 * A pager's page that follows scrolling: offset is its position from the viewport in pages, 0
 * when it fills it, -1 one page to the left, 1 one page to the right.
 */
interface PageViewCarrier {

	fun onPageScroll (offset: Float)

}
