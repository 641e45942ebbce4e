/*
 * Receives a ProductsAvailability result and stores it on the presenter. It then has the fragment
 * run initData and the presenter run fillShoppingCart, in that order, so both calls see the newly
 * stored value.
 */
package com.ralrimex.add.presenters.main

import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment

class ProductsAvailabilityHandler(
    private val presenter: MyShoppingCartFragmentPresenter,
    private val fragment: MyShoppingCartFragment
): (ProductsAvailability) -> Unit {
    override fun invoke(productsAvailability: ProductsAvailability) {
        presenter.productsAvailability = productsAvailability
        fragment.initData()
        presenter.fillShoppingCart()
    }
}
