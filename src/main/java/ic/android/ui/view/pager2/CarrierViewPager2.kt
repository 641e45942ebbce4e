/*
 * A FrameLayout hosting a ViewPager2 whose pages are views opened from generative carriers, one
 * carrier per item type. setItems swaps the item list and tells the adapter to rebind. The adapter
 * maps each item type to a stable integer index, asks the subclass for a carrier per index and
 * binds items through initState. A page-change callback passes scroll offsets to PageViewCarrier
 * pages and reports selection to an optional listener.
 */
package ic.android.ui.view.pager2

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import ic.android.ui.viewcarrier.PageViewCarrier
import ic.android.ui.viewcarrier.ViewCarrier
import ic.base.throwables.NotExistsException
import ic.pattern.carrier.GenerativeCarrier
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.list.ext.findIndexOrThrowNotExists
import ic.struct.list.ext.lastIndex

@Deprecated("")
abstract class CarrierViewPager2 <Item: Any, ItemType> @JvmOverloads constructor (
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


	/**
	 * The cast throws ClassCastException unless the view is created with an Activity context.
	 */
	private val environment = ViewCarrier.Environment(context as Activity, this)


	/**
	 * An offscreen limit of 1 keeps one neighbouring page bound on each side; clipping is turned
	 * off on the pager and its inner RecyclerView so pages may draw outside their bounds.
	 */
	val asViewPager2 = ViewPager2(context).apply {
		offscreenPageLimit = 1
		clipChildren = false
		clipToPadding = false
	}.apply {
		(getChildAt(0) as RecyclerView).apply {
			clipChildren = false
			clipToPadding = false
		}
	}


	abstract class NoTypes <Item: Any> @JvmOverloads constructor (
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
	) : CarrierViewPager2<Item, Unit> (context, attrs, defStyleAttr) {

		override fun getItemType (item: Item) = Unit

	}


	init {
		addView( asViewPager2, FrameLayout.LayoutParams(-1, -1) )
		overScrollMode = OVER_SCROLL_NEVER
	}

	private var itemsValue: List<Item> = List()

	protected val items: List<Item> get() = itemsValue

	/**
	 * The list is kept by reference, so after a caller changes it, updateItems re-notifies the
	 * adapter with the same list.
	 */
	fun setItems (items: List<Item>) {
		itemsValue = items
		asViewPager2.adapter!!.notifyDataSetChanged()
	}

	fun updateItems () = setItems(items)

	val itemsCount: Int get() = itemsValue.length.toInt()


	/**
	 * Grows as new item types appear, and a type's position here is the view type the adapter
	 * reports; types are compared with equals and never removed.
	 */
	private val itemTypes = DefaultEditableList<ItemType>()

	protected abstract fun getItemType (item: Item): ItemType

	protected abstract fun generateItemViewCarrier (
		itemType: ItemType
	): GenerativeCarrier<out View, out Item, ViewCarrier.Environment, *>


	private class CarrierViewHolder <Item: Any> (
		val viewCarrier: GenerativeCarrier<out View, Item, ViewCarrier.Environment, *>,
		itemView: View
	) : RecyclerView.ViewHolder(itemView)


	init {
		asViewPager2.adapter = object : RecyclerView.Adapter<CarrierViewHolder<Item>>() {
			override fun getItemCount (): Int = itemsCount
			override fun getItemViewType (position: Int): Int {
				// Example: items of types A, B, A give view types 0, 1, 0, with B appended when it
				// is first seen.
				val itemType = getItemType( items[position.toLong()] )
				return try {
					itemTypes.findIndexOrThrowNotExists { it == itemType }.toInt()
				} catch (e: NotExistsException) {
					itemTypes.add(itemType)
					itemTypes.lastIndex.toInt()
				}
			}
			override fun onCreateViewHolder (
				parent: ViewGroup, itemTypeIndex: Int
			): CarrierViewHolder<Item> {
				// The view type index is looked up in itemTypes to recover the type the carrier is
				// generated for.
				val carrier = generateItemViewCarrier( itemTypes[itemTypeIndex.toLong()] )
				return CarrierViewHolder(
					carrier as GenerativeCarrier<out View, Item, ViewCarrier.Environment, *>,
					(carrier.open(environment) as View).apply {
						layoutParams = FrameLayout.LayoutParams(-1, -1)
					}
				)
			}
			@Suppress("UNCHECKED_CAST")
			override fun onBindViewHolder (
				holder: CarrierViewHolder<Item>, position: Int
			) = holder.viewCarrier.initState(itemsValue[position.toLong()]).let {}
		}
	}


	var currentItemIndex: Int
		get() = asViewPager2.currentItem
		set(value) = setCurrentItemIndex(value, true)

	val currentItem: Item get() = items[currentItemIndex.toLong()]

	fun setCurrentItemIndex (index: Int, toAnimate: Boolean) {
		asViewPager2.setCurrentItem(index, toAnimate)
	}


	private var onCurrentItemChangedAction: ((Int, Item) -> Unit)? = null

	fun setOnCurrentItemChangedAction (
		toCallAtOnce: Boolean = false,
		onCurrentItemChangedAction: (Int, Item) -> Unit
	) {
		this.onCurrentItemChangedAction = onCurrentItemChangedAction
		// With toCallAtOnce the action fires at once, which needs at least one item because
		// currentItem indexes the list.
		if (toCallAtOnce) onCurrentItemChangedAction( currentItemIndex, currentItem )
	}


	init {
		asViewPager2.registerOnPageChangeCallback(
			object : ViewPager2.OnPageChangeCallback() {

				private fun <Item: Any, ItemType> onPageScroll (
					pager: CarrierViewPager2<Item, ItemType>,
					position: Int,
					offset: Float
				) {
					// Positions before the first page or past the last are skipped, as are pages
					// with no attached view holder.
					if (position < 0) return
					if (position >= pager.asViewPager2.adapter!!.itemCount) return
					val viewHolder = (pager.asViewPager2.getChildAt(0) as RecyclerView)
						.findViewHolderForAdapterPosition(position) ?: return
					val viewCarrier = (viewHolder as CarrierViewHolder<*>).viewCarrier
					if (viewCarrier is PageViewCarrier) viewCarrier.onPageScroll(offset)
				}

				override fun onPageScrolled (
					position: Int, positionOffset: Float, positionOffsetPixels: Int
				) {
					// Each page gets its offset from the viewport in page widths: position 2 with
					// offset 0.25 gives page 1 −1.25, page 2 −0.25 and page 3 0.75.
					onPageScroll(this@CarrierViewPager2, position - 1, - positionOffset - 1f)
					onPageScroll(this@CarrierViewPager2, position, - positionOffset)
					onPageScroll(this@CarrierViewPager2, position + 1, - positionOffset + 1f)
				}

				override fun onPageSelected (position: Int) {
					onCurrentItemChangedAction?.invoke(position, items[position.toLong()])
				}

			}
		)
	}


	/**
	 * Resets to the first page and empties the list, leaving the adapter with no items.
	 */
	fun close () {
		currentItemIndex = 0
		setItems( List() )
	}

}
