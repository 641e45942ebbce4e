/*
 * Exposes the cart API; each read calls getCartApi anew.
 */
package com.ralrimex.add.io.cart

val cartApi: CartApi get() = getCartApi()
