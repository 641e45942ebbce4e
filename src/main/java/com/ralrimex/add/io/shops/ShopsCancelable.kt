/*
 * Detaches a pending shops request by removing its three callbacks from WebShopsApi's watcher
 * lists, so only the exact function objects this instance was built with are taken out.
 */
package com.ralrimex.add.io.shops

import com.ralrimex.add.model.Shop
import ic.ifaces.cancelable.Cancelable
import ic.struct.list.List

class ShopsCancelable(
    private val onNetworkFailure: () -> Unit,
    private val onServerError: (String) -> Unit,
    private val onSuccess: (List<Shop>) -> Unit
) : Cancelable {

    override fun cancel() {
        WebShopsApi.onNetworkFailureWatchers.removeIfExists(onNetworkFailure)
        WebShopsApi.onServerErrorWatchers.removeIfExists(onServerError)
        WebShopsApi.onSuccessWatchers.removeIfExists(onSuccess)
    }

}
