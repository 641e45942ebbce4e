/*
 * Exposes the products API; each read calls getProductsApi anew.
 */
package com.ralrimex.add.io.products

val productsApi: ProductsApi get() = getProductsApi()
