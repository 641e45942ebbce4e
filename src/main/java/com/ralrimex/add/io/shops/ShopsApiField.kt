/*
 * Exposes the shops API; each read calls getShopsApi anew.
 */
package com.ralrimex.add.io.shops

val shopsApi: ShopsApi get() = getShopsApi()
