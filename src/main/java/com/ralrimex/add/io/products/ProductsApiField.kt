/*
 * Gives callers the ProductsApi to use, which is the WebProductsApi object.
 */
package com.ralrimex.add.io.products

fun getProductsApi() : ProductsApi = WebProductsApi
