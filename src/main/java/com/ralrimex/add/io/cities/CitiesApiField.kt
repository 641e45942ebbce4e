/*
 * Exposes the cities API; each read calls getCitiesApi anew.
 */
package com.ralrimex.add.io.cities

val citiesApi: CitiesApi get() = getCitiesApi()
