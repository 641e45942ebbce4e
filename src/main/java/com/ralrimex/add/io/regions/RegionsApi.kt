/*
 * Loads the region list from a web service with a JSON POST and keeps it in memory. getRegionsApi
 * hands out the single WebRegionsApi object, whose getRegions answers from the stored list when
 * one exists. Otherwise it sends the request, turns the "d" array into Region objects and stores
 * them before calling onSuccess. Connection failures go to onNetworkFailure, while HTTP errors and
 * parse problems both go to onServerError with a fixed message.
 */
package com.ralrimex.add.io.regions

import com.ralrimex.add.io.API_KEY
import com.ralrimex.add.io.webApiLang
import com.ralrimex.add.model.Region
import ic.android.network.http.sendHttpRequest
import ic.network.http.response.HttpResponse
import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsJsonArrayOrNull
import ic.util.code.json.ext.getAsStringOrNull
import ic.util.code.json.ext.parseOrThrow
import ic.util.log.logD

interface RegionsApi {

    fun getRegions(
        onNetworkFailure : () -> Unit,
        onServerError : (message : String) -> Unit,
        onSuccess : (regions : Collection<Region>) -> Unit
    )

}

fun getRegionsApi() : RegionsApi = WebRegionsApi

object WebRegionsApi : RegionsApi {

    // Filled after the first successful load and reused afterwards
    private var regions : Collection<Region>? = null

    override fun getRegions(
        onNetworkFailure: () -> Unit,
        onServerError: (message: String) -> Unit,
        onSuccess: (regions: Collection<Region>) -> Unit
    ) {
        // Copied into a local so the null check smart-casts; once a load succeeds the network is
        // skipped, and nothing here ever clears the stored list.
        val cachedRegions = regions
        if (cachedRegions != null) {
            onSuccess(cachedRegions)
            return
        }
        // The request puts the key under "a", the method name under "m" and the parameters under
        // "p", with the language taken from webApiLang.
        val request = JsonObject(
            "a" to API_KEY,
            "m" to "getRegionsDictionary",
            "p" to JsonObject(
                "lang" to webApiLang
            )
        )
        logD("WebRegionsApi", "REQUEST: $request")
        sendHttpRequest(
            "POST",
            "http://api.retail.example:8239/api/getRegionsDictionary",
            bodyJson = request,
            onConnectionFailure = {
                onNetworkFailure()
            },
            onHttpError = {
                onServerError("Server error")
            },
            onSuccess = { response : HttpResponse ->
                val loadedRegions : EditableList<Region> = DefaultEditableList()
                try {
                    val responseJson = JsonObject.parseOrThrow(response.bodyAsString)
                    logD("WebRegionsApi", "RESPONSE: $responseJson")
                    // A missing "d" array is treated as an empty list, so this reports success
                    // with no regions rather than an error.
                    val regionsJson = responseJson.getAsJsonArrayOrNull("d") ?: JsonArray()
                    val length = regionsJson.length
                    for (index in 0L until length) {
                        // An element that is not a JSON object, or that lacks a string "id",
                        // throws and lands in the catch below.
                        val regionJson = regionsJson.get(index) as JsonObject
                        loadedRegions.add(
                            Region(
                                regionJson.getAsStringOrNull("id") ?: throw RuntimeException("key: id")
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Returning here skips the caching and onSuccess below, so a failed parse
                    // leaves regions null and the next call sends the request again.
                    onServerError("Server error")
                    return@sendHttpRequest
                }
                regions = loadedRegions
                onSuccess(loadedRegions)
            }
        )
    }

}
