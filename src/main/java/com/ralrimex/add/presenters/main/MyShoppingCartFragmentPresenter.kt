/*
 * The cart's quantities live in cartApi; this presenter keeps what is derived for display. That
 * means the shops and availability filled by the loading handlers, the products filled by
 * fillShoppingCart, and the shop the user picked. Prices and availability are looked up per shop
 * and product, with the catalogue price as fallback, and the total multiplies those prices by the
 * cart's quantities. Checkout needs a selected shop and a stored name whose first and second words
 * are not empty. A successful order empties the cart and redraws the fragment.
 */
package com.ralrimex.add.presenters.main

import com.google.android.gms.maps.model.LatLng
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.R
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.io.cart.cartApi
import com.ralrimex.add.io.cities.citiesApi
import com.ralrimex.add.io.order.getOrderApi
import com.ralrimex.add.io.products.productsApi
import com.ralrimex.add.io.shops.shopsApi
import com.ralrimex.add.model.Product
import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.model.Shop
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.IMyShoppingCartFragmentPresenterOpts
import com.ralrimex.add.rest.RetrofitRepository
import com.ralrimex.add.utils.Utils
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.main.DetailedDragFragment
import com.ralrimex.add.views.fragments.main.MainFragment
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment

import ic.base.throwables.NotExistsException
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copySortToList
import ic.struct.collection.ext.reduce.find.findOrNull
import ic.struct.collection.empty.EmptyCollection
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

import javax.inject.Inject

/**
 * The cart: its products, the shops of the current city that can supply them, their prices there
 * and the order. Loading runs as a chain: cities, then the shops of the current city, then the
 * availability of the cart's products in them, then the products themselves.
 */
class MyShoppingCartFragmentPresenter : BaseFragmentPresenter<MainActivity, MyShoppingCartFragment>(),
    IMyShoppingCartFragmentPresenterOpts {

    @Inject
    lateinit var repository: RetrofitRepository

    // Set by the handlers of the loading chain
    var productsAvailability: ProductsAvailability? = null
    /**
     * Starts empty, so filtering and sorting before the shops arrive gives an empty list.
     */
    var shopsField: Collection<Shop> = EmptyCollection

    private var productsField: Collection<Product> = EmptyCollection
    /**
     * Null until the user picks a shop; until then the total is 0 and checkout does nothing.
     */
    private var selectedShop: Shop? = null

    override fun onFragmentReady(fragment: MyShoppingCartFragment) {
        super.onFragmentReady(fragment)
        // Fills repository, which throws on access until this runs.
        DaggerNetworkComponent.builder()
            .applicationComponent((activity!!.application as PharmacyApp).component)
            .build()
            .inject(this)
        citiesApi.getCities(FragmentReadyNetworkFailureToast, FragmentReadyMessageToast, CitiesLoadedHandler(this, fragment))
    }

    override fun fillShoppingCart() {
        // Replaces the products with those whose ids the cart holds, then redraws. On a failure
        // only a toast is shown and the previous products stay.
        productsApi.getProducts(cartApi.productIds, ProductsNetworkFailureToast, ProductsMessageToast) { products ->
            productsField = products
            fragment?.updateMyShoppingCartDrags()
        }
    }

    fun getProducts(): Collection<Product> = productsField

    // Shops that have the whole cart, nearest first; if none has, every shop, nearest first
    fun getFilteredShops(): List<Shop> {
        val shops = DefaultEditableList<Shop>()
        shopsField.doForEach(AvailableShopsFilter(shops, this))
        // For example, with shop A at 2 km and B at 5 km, the result is [B] when only B stocks the
        // whole cart, and [A, B] when neither does.
        return (if (shops.length == 0L) shopsField else shops).copySortToList(ShopDistanceComparator())
    }

    fun updateShops() {
        shopsApi.getShopsInCurrentCity(ShowNetworkFailureToast, ShowMessageToast, ShopsUpdatedHandler(this))
    }

    /**
     * False before availability has loaded, so every product reads as unavailable until then.
     */
    fun isAvailable(shopId: Long, productId: Long, quantity: Int): Boolean =
        productsAvailability?.isAvailable(shopId, productId, quantity) ?: false

    // A shop without its own price for the product sells it at the catalogue price
    fun getPriceUah(shopId: Long, productId: Long): Float =
        try {
            // No availability yet and a NotExistsException from the lookup both land in the catch
            // below.
            productsAvailability?.getPriceUahOrThrow(shopId, productId) ?: throw NotExistsException
        } catch (e: NotExistsException) {
            // Gives 0 when the product is not among the loaded products either.
            productsField.findOrNull { it.id == productId }?.intrinsicPriceUah ?: 0f
        }

    fun getSelectedShop(): Shop? = selectedShop

    fun getTotalPriceUah(): Float {
        val shop = selectedShop ?: return 0f
        val quantities = cartApi.productsQuantityByProductId
        var total = 0f
        // Worked example: prices 40 and 12.5 with quantities 2 and 4 give 40×2 + 12.5×4 = 130. A
        // missing quantity counts as 0.
        quantities.keys.doForEach { productId ->
            total += getPriceUah(shop.id, productId) * (quantities[productId] ?: 0)
        }
        return total
    }

    override fun selectPharmacyDepartment(shop: Shop) {
        selectedShop = shop
    }

    override fun onCatalogueAction() {
        (activity!!.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment?)?.selectTab(2)
        // Selects tab 2 of the main screen first, then pops the cart off the back stack so that
        // tab shows.
        activity!!.popBackStack()
    }

    // The product screen changes the cart, so the cart is read again when it reports
    override fun onDragAction(drag: Product) {
        activity!!.startDetailedDragFragment(drag.id, DetailedDragFragment.UIUpdateListener { fillShoppingCart() })
    }

    override fun onCheckoutAction() {
        // Without a selected shop there is nothing to order, and no message is shown.
        val shop = selectedShop ?: return
        val user = (activity!!.application as PharmacyApp).component.sharedPreferences().user
        // The stored name reads "Last First Middle"
        val lastName = Utils.getFirstWord(user.customerName)
        val firstName = Utils.getSecondWord(user.customerName)
        // An order needs both names, so the user is asked to update their data instead.
        if (lastName.isEmpty() || firstName.isEmpty()) {
            fragment!!.showUpdateUserInfoAlertYesNoDialog(
                activity!!.getString(R.string.myData),
                activity!!.getString(R.string.wrongFirstName)
            )
            return
        }
        // The user id serves both as the formatted phone number and, with a leading plus, as the
        // card number. The third word of the name is the middle name. On success the cart is
        // cleared before the fragment is told and redrawn, so the redraw shows it empty.
        getOrderApi().order(
            customerPhoneNumber = Utils.getFormattedPhoneNumber(user.id),
            customerInsuranceCardNumber = "+${user.id}",
            customerFirstName = firstName,
            customerMiddleName = Utils.getLastWord(user.customerName),
            customerLastName = lastName,
            shopId = shop.id,
            productsQuantityByProductId = cartApi.productsQuantityByProductId,
            onNetworkFailure = {
                fragment?.hideProgress()
                ShoppingCartNetworkFailureToast()
            },
            onServerError = { message ->
                fragment?.hideProgress()
                ShoppingCartMessageToast(message)
            },
            onSuccess = { orderId ->
                cartApi.clearCart()
                fragment?.onOrderSuccess()
                fragment?.showAlertYesDialog("${activity!!.getString(R.string.orderOwnCreated)} $orderId", shop.name)
                fragment?.updateMyShoppingCartDrags()
            }
        )
    }

    override fun onClearAction() {
        cartApi.clearCart()
        fragment!!.updateMyShoppingCartDrags()
    }

    override fun onNavigationAction() {
        activity!!.onBackPressed()
    }

    override fun onViewDepartmentAction(shop: Shop) {
        activity!!.startDetailedDepartmentFragment(LatLng(shop.location.latitude, shop.location.longitude))
    }

    override fun onRemoveFromShoppingCart(drag: Product, count: Int) {
        cartApi.removeProduct(drag.id)
        onQuantitiesChanged()
    }

    // count is the product's new quantity
    override fun changeDragCountOnShoppingCart(drag: Product, count: Int) {
        // Sets the quantity by removing the product and then incrementing it count times, so count
        // 3 gives three increments. A count of 0 or less leaves only the removal.
        cartApi.removeProduct(drag.id)
        repeat(count) { cartApi.incrementProduct(drag.id) }
        onQuantitiesChanged()
    }

    private fun onQuantitiesChanged() {
        val shop = selectedShop
        // Rechecks the selected shop only when one is chosen and the cart still holds something.
        if (shop != null && !cartApi.isCartEmpty()) fragment!!.balancePositive(shop)
    }

    override fun onLastItemRemoved() {
        // Clears the products locally without asking the server again.
        productsField = EmptyCollection
    }

    override fun onSelectDifferentPharmacyAction(chosenDepartment: Shop, nowChosenItem: Shop?, oldSelectedByUserDrags: Product?) {
        activity!!.startChoosePharmacyDepartmentFragment(chosenDepartment, nowChosenItem, ArrayList(), oldSelectedByUserDrags)
    }

    // The screens below show a cart badge of their own
    override fun updateRestShoppingCarts() {
        (activity!!.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment?)
            ?.updateShoppingCartBadge(!cartApi.isCartEmpty())
    }

    override fun onUpdateUserInfoAction() {
        activity!!.startEditProfileFragment()
    }

    override fun sendFirebaseAnalyticsData() {
        if (activity != null) {
            PharmacyApp.firebaseAnalytics.setCurrentScreen(activity!!, "Корзина", null)
        }
    }

}
