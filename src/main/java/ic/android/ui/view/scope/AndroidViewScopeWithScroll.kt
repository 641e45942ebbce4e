/*
 * A view scope that also accepts scroll positions in dp or px; top padding defaults to zero.
 */
package ic.android.ui.view.scope

interface AndroidViewScopeWithScroll : AndroidViewScope {


    val topPaddingDp: Float
        get() = 0f


    val topPaddingPx: Int
        get() = 0


    fun notifyScroll(scrollPositionDp: Float)


    fun notifyScroll(scrollPositionPx: Int)


}
