/*
 * Shows a horizontal pager with one page per shop and a final page holding a "select another shop"
 * button. When an alternative main shop is set, it takes the place of the first shop on page 0.
 * The selected shop is kept in one field, which three paths update: page swipes, setShops and the
 * alternativeMainShop setter. Each of them reports the new shop through onShopSelected. setShops
 * must run before any page change or before alternativeMainShop is set, and both click callbacks
 * must be assigned before the pages are tapped.
 */
package com.ralrimex.add.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.ralrimex.add.R

import ic.android.ui.view.pager2.CarrierViewPager2
import ic.android.ui.viewcarrier.GenerativeViewCarrier
import ic.struct.list.BaseList
import ic.struct.list.List

class ShopsPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): CarrierViewPager2<ShopsPagerView.Item, Class<out ShopsPagerView.Item>>(
    context, attrs, defStyleAttr
) {
    /**
     * Page model: each shop page carries its shop, and a single shared object stands for the
     * trailing button page.
     */
    sealed class Item {
        class Shop(val shop: com.ralrimex.add.model.Shop): Item()
        object SelectAnotherShopButton: Item()
    }

    private lateinit var shops: List<com.ralrimex.add.model.Shop>
    private var alternativeMainShopValue: com.ralrimex.add.model.Shop? = null
    private var selectedShopValue: com.ralrimex.add.model.Shop? = null
    lateinit var onShopClicked: (com.ralrimex.add.model.Shop) -> Unit
    lateinit var onSelectAnotherShopClicked: () -> Unit
    @JvmField var onShopSelected: ((com.ralrimex.add.model.Shop) -> Unit)? = null

    /**
     * Throws if read before setShops has selected a shop.
     */
    val selectedShop get() = selectedShopValue!!

    init {
        asViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions equal to the shop count belong to the button page, so the selection
                // stays as it was. With 3 shops, pages 0 to 3 exist and page 3 is the button.
                if (position < shops.length) {
                    selectedShopValue = if (position == 0 && alternativeMainShop != null) {
                        alternativeMainShop!!
                    } else {
                        shops[position.toLong()]
                    }
                    onShopSelected?.invoke(selectedShop)
                }
            }
        })
    }

    fun setShops(shops: List<com.ralrimex.add.model.Shop>) {
        this.shops = shops
        // The list has one page more than there are shops.
        setItems(object: BaseList<Item>() {
            // One extra page at the end for the "select another shop" button
            override val length: Long get() =
                shops.length + 1
            // implementGet reads alternativeMainShop on every call, so this list's contents change
            // whenever that property changes.
            override val isListImmutable: Boolean get() =
                false
            override fun implementGet(index: Long): Item =
                if (index < shops.length) {
                    Item.Shop(
                        if (index == 0L && alternativeMainShop != null) {
                            alternativeMainShop!!
                        } else {
                            shops[index]
                        }
                    )
                } else {
                    Item.SelectAnotherShopButton
                }
        })
        // Each new list starts on the first page with the shop that page shows selected.
        asViewPager2.currentItem = 0
        val shop = alternativeMainShop ?: shops[0]
        selectedShopValue = shop
        onShopSelected?.invoke(shop)
    }

    var alternativeMainShop: com.ralrimex.add.model.Shop?
        get() = alternativeMainShopValue
        set(value) {
            alternativeMainShopValue = value
            // Read this before the next line moves the pager back to page 0.
            val isOnFirstPage = asViewPager2.currentItem == 0
            // Return to page 0, the page this value replaces, before refreshing the pages; the
            // page change reports the shop it shows, and on page 0 already it is reported here.
            asViewPager2.currentItem = 0
            updateItems()
            // If the pager was already on page 0, setting currentItem fires no page change, so the
            // new shop is reported here.
            if (isOnFirstPage) {
                selectedShopValue = value ?: shops[0]
                onShopSelected?.invoke(selectedShop)
            }
        }

    /**
     * The item type is the runtime class, so every shop page shares one kind of view and the
     * button page uses another.
     */
    override fun getItemType(item: Item): Class<out Item> =
        item.javaClass

    override fun generateItemViewCarrier(itemType: Class<out Item>): GenerativeViewCarrier.UnitTransition<out Item> =
        when (itemType) {
            Item.Shop::class.java -> object:
                GenerativeViewCarrier.UnitTransition<Item.Shop>()
            {
                override fun initSubject() =
                    inflateView(R.layout.item_carousel_map)

                override fun onUpdateState(subject: View, state: Item.Shop, transition: Unit?) {
                    val shop = state.shop
                    val branchName = subject.findViewById<TextView>(R.id.branchName)!!
                    val workingHours = subject.findViewById<TextView>(R.id.workingHours)!!
                    branchName.text = shop.name
                    workingHours.text = shop.workingHours
                    // The listener is set again on each update, so a reused view reports the shop
                    // it currently shows.
                    subject.setOnClickListener {
                        onShopClicked(shop)
                    }
                }
            }
            Item.SelectAnotherShopButton::class.java -> object:
                GenerativeViewCarrier.UnitTransition<Item.SelectAnotherShopButton>()
            {
                override fun initSubject() =
                    inflateView(R.layout.item_choose_department)

                override fun onUpdateState(subject: View, state: Item.SelectAnotherShopButton, transition: Unit?) {
                    subject.setOnClickListener {
                        onSelectAnotherShopClicked()
                    }
                }
            }
            else ->
                throw
                    // Any other item class fails with that class's name.
                    RuntimeException(itemType.name)
        }
}
