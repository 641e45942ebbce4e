/*
 * Decodes the Bundle that GooglePayActivity finishes with and calls one callback chosen by its
 * "status" string. A missing status throws, and an unrecognised status calls none of them. For
 * Success, "paymentDataJson" is parsed into a JsonObject before onSuccess runs.
 */
package ic.android.ms.google.pay

import android.os.Bundle

import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow

fun handleGooglePayActivityResult(
    result: Bundle,
    onCanceled: () -> Unit,
    onError: (message: String?) -> Unit,
    onSuccess: (paymentDataJson: JsonObject) -> Unit
) {
    when (result.getString("status")!!) {
        "Canceled" -> onCanceled()
        "Error" -> onError(result.getString("message"))
        "Success" -> {
            val paymentDataJsonString = result.getString("paymentDataJson")!!
            val paymentDataJson = try {
                JsonObject.parseOrThrow(paymentDataJsonString)
            } catch (error: UnableToParseException) {
                // A parse failure is rethrown unchecked, carrying the raw string for diagnosis.
                throw RuntimeException("jsonString: $paymentDataJsonString")
            }
            onSuccess(paymentDataJson)
        }
    }
}
