/*
 * Turns a call that names its target as a Url into a call to the sendHttpRequest overload that
 * takes an HttpRequest, passing every other argument through unchanged.
 */
package ic.android.network.http

import ic.ifaces.cancelable.Cancelable
import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.util.url.Url

/**
 * Both timeouts default to 16000 ms. When onUnableToParse is not supplied, a response that cannot
 * be parsed goes to onHttpError with the same HttpResponse.
 */
@Deprecated("Use sendHttpRequest blocking function")
fun sendHttpRequest(
    method: String = "GET",
    url: Url,
    headers: FiniteMap<String, String> = FiniteMap.Empty(),
    body: ByteSequence = EmptyByteSequence,
    connectTimeoutMs: Int = 16000,
    readTimeoutMs: Int = 16000,
    toIgnoreTrustCertificate: Boolean = false,
    onFinish: () -> Unit = {},
    onNetworkFailure: () -> Unit,
    onHttpError: (HttpResponse) -> Unit,
    onUnableToParse: (HttpResponse) -> Unit = { onHttpError(it) },
    onSuccess: (HttpResponse) -> Unit
): Cancelable {
    // The Url is turned into a string for HttpRequest, and onNetworkFailure is passed on as
    // onConnectionFailure.
    return sendHttpRequest(
        request = HttpRequest(method, url.toString(), headers, body),
        connectTimeoutMs = connectTimeoutMs,
        readTimeoutMs = readTimeoutMs,
        toIgnoreTrustCertificate = toIgnoreTrustCertificate,
        onFinish = onFinish,
        onConnectionFailure = onNetworkFailure,
        onHttpError = onHttpError,
        onUnableToParse = onUnableToParse,
        onSuccess = onSuccess
    )
}
