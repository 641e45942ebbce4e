/*
 * Stores freshly loaded availability on the presenter before asking the fragment to refresh its
 * shops. The !! throws if presenter.fragment is null, so the fragment must still be attached.
 */
package com.ralrimex.add.presenters.main

import com.ralrimex.add.model.ProductsAvailability
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment

internal class ProductsAvailabilityUpdated(
    private val presenter: MyShoppingCartFragmentPresenter
) : (ProductsAvailability) -> Unit {

    override fun invoke(productsAvailability: ProductsAvailability)  {
        presenter.productsAvailability = productsAvailability
        (presenter.fragment!! as MyShoppingCartFragment).updateShops()
    }

}
