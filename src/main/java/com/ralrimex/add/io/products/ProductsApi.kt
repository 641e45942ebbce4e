/*
 * Declares the callback-based contract for fetching products: one by id, several by ids, those in
 * a subcategory, or those matching a name. Each method returns nothing and reports its outcome
 * through callbacks, either a network failure, a server error with a message, or the loaded data.
 */
package com.ralrimex.add.io.products

import com.ralrimex.add.model.Product
import ic.struct.collection.Collection

interface ProductsApi {

    fun getProduct(
        productId : Long,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (product: Product) -> Unit
    )

    fun getProducts(
        productIds : Collection<Long>,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (products: Collection<Product>) -> Unit
    )

    fun getProductsInSubcategory(
        categoryId : Long,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (products: Collection<Product>) -> Unit
    )

    fun searchProducts(
        name : String,
        onNetworkFailure : () -> Unit,
        onServerError : (message: String) -> Unit,
        onSuccess : (products: Collection<Product>) -> Unit
    )

}
