/*
 * Sends a phone number to the shop server's verifyPhoneNumber endpoint as a JSON POST and passes
 * the code from the answer to onSuccess. A connection failure, an HTTP error, or an answer that
 * does not parse, lacks "s": true or lacks "d"."code" goes to one of the failure callbacks
 * instead; after is handed to the HTTP call as its onFinish.
 */
package com.ralrimex.add.io.auth

import com.ralrimex.add.io.API_KEY
import ic.android.network.http.sendHttpRequest
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsBooleanOrNull
import ic.util.code.json.ext.getAsJsonObjectOrNull
import ic.util.code.json.ext.getAsStringOrNull
import ic.util.code.json.ext.parseOrNull

object WebAuthApi : AuthApi {

	override fun verifyPhoneNumber(
		phoneNumber: String,
		after: () -> Unit,
		onNetworkFailure: () -> Unit,
		onFailure: (String) -> Unit,
		onSuccess: (String) -> Unit
	) {
		val request = JsonObject(
			"a" to API_KEY,
			"m" to "verifyPhoneNumber",
			"p" to JsonObject(
				"phoneNo" to phoneNumber
			)
		)
		sendHttpRequest(
			method = "POST",
			urlString = "http://api.shop.example:8239/api/verifyPhoneNumber",
			bodyJson = request,
			onFinish = after,
			onConnectionFailure = onNetworkFailure,
			onHttpError = { onFailure("Server error") },
			onSuccess = { response ->
				// {"s":true,"d":{"code":"4821"}}, or {"s":false,"m":"<why>"}
				val responseJson = JsonObject.parseOrNull(response.bodyAsString)
				val code = responseJson?.getAsJsonObjectOrNull("d")?.getAsStringOrNull("code")
				if (responseJson?.getAsBooleanOrNull("s") == true && code != null) {
					onSuccess(code)
				} else {
					// A missing "m" falls back to the same "Server error" text that an HTTP error
					// gets.
					onFailure(responseJson?.getAsStringOrNull("m") ?: "Server error")
				}
			}
		)
	}

}
