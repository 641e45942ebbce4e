package ic.android.ms.google.pay.invoice

import java.math.BigDecimal

/**
 * What GooglePayActivity asks Google Pay to charge, in UAH, and the gateway that takes the token.
 */
class GooglePayInvoice (
	val useTestEnvironment: Boolean,
	val tokenizationType: String,
	val gateway: String,
	val gatewayMerchantId: String,
	val amountUah: BigDecimal
) {

	companion object

}
