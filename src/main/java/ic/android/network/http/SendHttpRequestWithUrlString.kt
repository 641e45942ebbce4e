/*
 * Bundles a raw URL string with the method, headers and body into an HttpRequest and forwards it
 * to the HttpRequest-taking sendHttpRequest overload, returning that call's result as a Task.
 */
package ic.android.network.http

import ic.design.task.Task
import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty

/**
 * The defaults match the Url variant: GET with no headers, an empty body, 16000 ms timeouts, and
 * parse failures falling back to onHttpError.
 */
@Deprecated("Use blocking method")
fun sendHttpRequest(
    method: String = "GET",
    urlString: String,
    headers: FiniteMap<String, String> = FiniteMap.Empty(),
    body: ByteSequence = EmptyByteSequence,
    connectTimeoutMs: Int = 16000,
    readTimeoutMs: Int = 16000,
    toIgnoreTrustCertificate: Boolean = false,
    onFinish: () -> Unit = {},
    onConnectionFailure: () -> Unit,
    onHttpError: (HttpResponse) -> Unit,
    onUnableToParse: (HttpResponse) -> Unit = { onHttpError(it) },
    onSuccess: (HttpResponse) -> Unit
): Task {
    // urlString goes into HttpRequest as given, without being parsed or checked here.
    return sendHttpRequest(
        request = HttpRequest(method, urlString, headers, body),
        connectTimeoutMs = connectTimeoutMs,
        readTimeoutMs = readTimeoutMs,
        toIgnoreTrustCertificate = toIgnoreTrustCertificate,
        onFinish = onFinish,
        onConnectionFailure = onConnectionFailure,
        onHttpError = onHttpError,
        onUnableToParse = onUnableToParse,
        onSuccess = onSuccess
    )
}
