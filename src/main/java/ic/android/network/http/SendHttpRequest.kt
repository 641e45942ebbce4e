package ic.android.network.http

import ic.base.throwables.NotNeededException
import ic.design.task.Task
import ic.network.http.HttpException
import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse
import ic.network.http.sendHttpRequest
import ic.android.util.handler.globalHandler
import ic.ifaces.cancelable.Cancelable
import ic.parallel.thread.Thread
import ic.util.log.LogLevel

/**
 * **Launches** an HTTP [request]
 *
 * To check if the request succeeded or failed, use [onSuccess], [onConnectionFailure] and
 * [onHttpError] callbacks. To parse successful server response, use [HttpResponse] in the
 * [onSuccess] callback. To dispose the request (i.e. to cancel if not yet finished or ignore
 * response if already finished), use [Task.cancel]
 *
 * @param connectTimeoutMs timeout in milliseconds before connection is established
 *
 * @param readTimeoutMs points how many milliseconds to wait for response data
 *
 * @param toIgnoreTrustCertificate traditionally, requests are rejected and error is produced if
 *   **self-signed certificates** are received. This flag allows to ignore the error and proceed
 *   the request execution
 *
 * @param onFinish called always when a request is finished, it doesn't matter if it succeeded or
 *   not. The [onFinish] callback is called *before* other callbacks, i.e. *before*
 *   [onSuccess], [onConnectionFailure] and [onHttpError]
 *
 * @param onSuccess called when a request succeeded. The server responded with *successful* status
 *   code. Raw response as [HttpResponse] is the parameter
 *
 * @param onConnectionFailure called when a request failed for any reason other than an
 *   HTTP error response, e.g. because of lack of Internet connection
 *
 * @param onHttpError called when the server responded with an error status code
 *
 * @param successLogLevel severity of message level that logs success [request]
 *
 * @param connectionFailureLogLevel severity of message level that logs when connection
 *   failure occurs
 *
 * @param httpErrorLogLevel severity of message level that logs when an error occurs
 */
@Deprecated("Use blocking method")
fun sendHttpRequest(
    request: HttpRequest,
    connectTimeoutMs: Int = 16000,
    readTimeoutMs: Int = 16000,
    toIgnoreTrustCertificate: Boolean = false,
    successLogLevel: LogLevel = LogLevel.Debug,
    connectionFailureLogLevel: LogLevel = LogLevel.Info,
    httpErrorLogLevel: LogLevel = LogLevel.Warning,
    onFinish: () -> Unit = { },
    onConnectionFailure: () -> Unit,
    onHttpError: (HttpResponse) -> Unit,
    onUnableToParse: (HttpResponse) -> Unit = onHttpError,
    onSuccess: (HttpResponse) -> Unit
): Task {
    // Set by cancel. Every posted callback checks it, so canceling before the handler runs
    // suppresses onFinish and the outcome callback alike.
    var toCancel = false
    val thread = object : Thread() {
        override fun toDoInBackground() {
            try {
                // Blocks this background thread until the response arrives. An HttpException
                // carries the error response; any other Throwable counts as a connection failure.
                val httpResponse = sendHttpRequest(
                    request,
                    connectTimeoutMs,
                    readTimeoutMs,
                    toIgnoreTrustCertificate,
                    successLogLevel,
                    connectionFailureLogLevel,
                    httpErrorLogLevel
                )
                var isCanceled = false
                // Callbacks are delivered through globalHandler rather than on the worker thread,
                // and onFinish always runs before the outcome callback.
                globalHandler.post {
                    if (!isCanceled && !toCancel) {
                        onFinish()
                        // A non-success status that did not throw is passed to onUnableToParse,
                        // which defaults to onHttpError.
                        if (httpResponse.statusCode in 200..204) {
                            onSuccess(httpResponse)
                        } else {
                            onUnableToParse(httpResponse)
                        }
                    }
                }
                object : Cancelable {
                    override fun cancel() { isCanceled = true }
                }
            } catch (e: HttpException) {
                var isCanceled = false
                globalHandler.post {
                    if (!isCanceled && !toCancel) {
                        onFinish()
                        onHttpError(e.response)
                    }
                }
                object : Cancelable {
                    override fun cancel() { isCanceled = true }
                }
            } catch (e: Throwable) {
                var isCanceled = false
                globalHandler.post {
                    if (!isCanceled && !toCancel) {
                        onFinish()
                        onConnectionFailure()
                    }
                }
                object : Cancelable {
                    override fun cancel() { isCanceled = true }
                }
            }
        }
    }
    try {
        // Callers get a RuntimeException instead of NotNeededException when the thread reports it
        // need not start.
        thread.startBlockingOrThrowNotNeeded()
    } catch (e: NotNeededException) {
        throw RuntimeException("Service is already started")
    }
    // Canceling only sets the flag. The request still runs to completion on its thread, and its
    // result is dropped.
    return object : Task {
        override fun cancel() { toCancel = true }
    }
}
