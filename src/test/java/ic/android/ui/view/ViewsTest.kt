package ic.android.ui.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ic.android.TestActivity
import ic.android.TestApp
import ic.android.ui.view.pager2.CarrierViewPager2
import ic.android.ui.viewcarrier.GenerativeViewCarrier
import ic.struct.list.List
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ViewsTest {

	private val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()

	@Suppress("DEPRECATION")
	private class LettersPager (activity: Activity) : CarrierViewPager2.NoTypes<String>(activity) {
		override fun generateItemViewCarrier (itemType: Unit) = object : GenerativeViewCarrier.UnitTransition<String>() {
			override fun initSubject (): View = TextView(environment.activity)
			override fun onUpdateState (subject: View, state: String, transition: Unit?) { (subject as TextView).text = state }
		}
	}

	@Test fun aPagerShowsEachItemThroughItsCarrierAndReportsThePageChosen() {
		val pager = LettersPager(activity)
		activity.setContentView(pager)
		val chosen = mutableListOf<String>()
		pager.setOnCurrentItemChangedAction { index, item -> chosen += "$index $item" }
		pager.setItems(List("a", "b", "c"))
		shadowOf(Looper.getMainLooper()).idle()
		val recyclerView = pager.asViewPager2.getChildAt(0) as RecyclerView
		assertEquals("a", (recyclerView.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
		pager.setCurrentItemIndex(2, false)
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals("2 c", chosen.last())
		assertEquals("c", pager.currentItem)
	}

	@Test fun aProportionallyScaledViewScalesItsChildrenSoTheFixedSideFits() {
		val view = ProportionallyScaledView(activity).apply { intrinsicSize = 100 }
		val child = View(activity).apply { minimumWidth = 50 }
		view.addView(child)
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
		assertEquals(150 to 300, view.measuredWidth to view.measuredHeight)
		assertEquals(3f, child.scaleX)
		assertThrows(IllegalStateException::class.java) {
			view.measure(MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY))
		}
	}

}
