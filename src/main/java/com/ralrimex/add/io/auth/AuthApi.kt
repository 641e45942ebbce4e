package com.ralrimex.add.io.auth

interface AuthApi {

	// onSuccess gets the code the SMS carries, to be compared with what the user types
	fun verifyPhoneNumber(
		phoneNumber: String,
		after: () -> Unit,
		onNetworkFailure: () -> Unit,
		onFailure: (message: String) -> Unit,
		onSuccess: (code: String) -> Unit
	)

}

val authApi: AuthApi get() = WebAuthApi
