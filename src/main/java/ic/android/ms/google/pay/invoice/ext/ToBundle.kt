/*
 * Converts a GooglePayInvoice to and from an Android Bundle using the same five keys, so that
 * fromBundle can read back what toBundle wrote.
 */
package ic.android.ms.google.pay.invoice.ext

import android.os.Bundle

import ic.android.ms.google.pay.invoice.GooglePayInvoice
import ic.android.util.bundle.Bundle

import java.math.BigDecimal

fun GooglePayInvoice.toBundle(): Bundle = Bundle(
    "useTestEnvironment" to useTestEnvironment,
    "tokenizationType" to tokenizationType,
    "gateway" to gateway,
    "gatewayMerchantId" to gatewayMerchantId,
    "amountUah" to amountUah,
)

/**
 * Every key must be present, because a missing key fails the non-null assertion. amountUah is read
 * back as a string and parsed with BigDecimal, which throws on non-numeric text.
 */
fun GooglePayInvoice.Companion.fromBundle(bundle: Bundle) = GooglePayInvoice(
    useTestEnvironment = bundle.run { if (containsKey("useTestEnvironment")) getBoolean("useTestEnvironment") else null }!!,
    tokenizationType = bundle.getString("tokenizationType")!!,
    gateway = bundle.getString("gateway")!!,
    gatewayMerchantId = bundle.getString("gatewayMerchantId")!!,
    amountUah = bundle.getString("amountUah")?.let(::BigDecimal)!!,
)
