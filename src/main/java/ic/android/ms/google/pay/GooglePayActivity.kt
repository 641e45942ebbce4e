/*
 * Runs a Google Pay payment sheet for an invoice passed in the launching intent and returns the
 * outcome as a result Bundle whose "status" is "Success", "Canceled" or "Error". On the first
 * onResume it builds a Google Pay API request from the invoice, hands the loadPaymentData task to
 * AutoResolveHelper and marks the sheet as open. When the activity resumes after the sheet closes,
 * onActivityResult has normally already run and set isOnActivityResultCalled; if it has not, the
 * flow is reported as canceled. Every outcome finishes with RESULT_OK, so callers must read the
 * status from the bundle, not the result code.
 */
package ic.android.ms.google.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import ic.android.ms.google.pay.invoice.GooglePayInvoice
import ic.android.ms.google.pay.invoice.ext.fromBundle
import ic.android.ui.activity.BaseActivity
import ic.android.ui.activity.ext.nav.finishWithResult
import ic.android.util.bundle.Bundle
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.log.logW

class GooglePayActivity: BaseActivity() {

    /**
     * Ties the resolveTask launch to the requestCode check in onActivityResult.
     */
    private val loadPaymentDataRequestCode = 991

    private var isGooglePayOpen = false
    private var isOnActivityResultCalled = false

    override fun onResume() {
        super.onResume()
        // A second resume means the sheet has closed; onActivityResult is delivered before
        // onResume, so a false flag here means no handled result came back.
        if (isGooglePayOpen) {
            if (!isOnActivityResultCalled) {
                finishWithResult(Activity.RESULT_OK, Bundle("status" to "Canceled"))
            }
        } else {

            // The "invoice" extra is required; the non-null assertion throws if it is missing.
            val invoice = GooglePayInvoice.fromBundle((intent.extras ?: Bundle()).getBundle("invoice")!!)

            val paymentsClient = Wallet.getPaymentsClient(
                this,
                Wallet.WalletOptions.Builder().apply {
                    if (invoice.useTestEnvironment) {
                        setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                    } else {
                        setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                    }
                }.build()
            )

            // Builds a Google Pay API version 2 request that allows cards only, with two auth
            // methods and five networks. The total is FINAL, and country and currency are fixed to
            // UA and UAH.
            val googlePayJson = JsonObject(
                "apiVersion" to 2,
                "apiVersionMinor" to 0,
                "allowedPaymentMethods" to JsonArray(
                    JsonObject(
                        "type" to "CARD",
                        "parameters" to JsonObject(
                            "allowedAuthMethods" to JsonArray("PAN_ONLY", "CRYPTOGRAM_3DS"),
                            "allowedCardNetworks" to JsonArray("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")
                        ),
                        "tokenizationSpecification" to JsonObject(
                            "type" to invoice.tokenizationType,
                            "parameters" to JsonObject(
                                "gateway" to invoice.gateway,
                                "gatewayMerchantId" to invoice.gatewayMerchantId
                            )
                        )
                    )
                ),
                "transactionInfo" to JsonObject(
                    "totalPrice" to invoice.amountUah.toString(),
                    "totalPriceStatus" to "FINAL",
                    "countryCode" to "UA",
                    "currencyCode" to "UAH"
                ),
                "merchantInfo" to JsonObject(
                    "merchantName" to invoice.gateway
                )
            )

            // Shows the sheet and routes its outcome to onActivityResult under
            // loadPaymentDataRequestCode.
            AutoResolveHelper.resolveTask(
                paymentsClient.loadPaymentData(
                    PaymentDataRequest.fromJson(googlePayJson.toString())
                ),
                this,
                loadPaymentDataRequestCode
            )

            // Set only after launching, so the next onResume takes the return branch instead of
            // opening the sheet again.
            isGooglePayOpen = true
        }
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With a null intent nothing is finished here; the following onResume then reports
        // Canceled because the flag stays false.
        data ?: return

        if (requestCode == loadPaymentDataRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val paymentData = PaymentData.getFromIntent(data)!!
                    // The flag is set before finishing, so a later onResume does not overwrite
                    // this result with Canceled.
                    isOnActivityResultCalled = true
                    finishWithResult(Activity.RESULT_OK, Bundle(
                        "status" to "Success",
                        "paymentDataJson" to paymentData.toJson()
                    ))
                }
                Activity.RESULT_CANCELED -> {
                    isOnActivityResultCalled = true
                    finishWithResult(Activity.RESULT_OK, Bundle("status" to "Canceled"))
                }
                // Any other result code finishes nothing here, and the next onResume reports
                // Canceled.
                AutoResolveHelper.RESULT_ERROR -> {
                    isOnActivityResultCalled = true
                    // The status or its message may be null; a null message is passed through as
                    // is.
                    val message = AutoResolveHelper.getStatusFromIntent(data)?.statusMessage
                    logW("GooglePay") { "Payment error\nmessage: $message\ndata: $data" }
                    finishWithResult(Activity.RESULT_OK, Bundle(
                        "status" to "Error",
                        "message" to message
                    ))
                }
            }
        }
    }

    /**
     * Back is reported the same way as a cancel from the sheet.
     */
    override fun onBackButton() {
        finishWithResult(Activity.RESULT_OK, Bundle("status" to "Canceled"))
    }

}
