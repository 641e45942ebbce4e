/*
 * Reacts to a loaded city list by requesting the shops of the current city; the cities passed in
 * are not read. Failures show toasts, and on success ShopsLoadedHandler receives the presenter and
 * fragment and continues the loading chain.
 */
package com.ralrimex.add.presenters.main

import com.ralrimex.add.io.shops.shopsApi
import com.ralrimex.add.model.City
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment
import ic.struct.list.List

internal class CitiesLoadedHandler(
    private val presenter: MyShoppingCartFragmentPresenter,
    private val fragment: MyShoppingCartFragment,
) : (List<City>) -> Unit{

    override fun invoke(cities: List<City>) {
        shopsApi.getShopsInCurrentCity(
            onNetworkFailure = ShowNetworkFailureToastOnCityUpdate,
            onServerError = ShowMessageToastOnCityUpdate,
            onSuccess = ShopsLoadedHandler(presenter, fragment)
        )
    }

}
