/*
 * Runs a Google Pay invoice through the activity round trip under Robolectric. A TestActivity
 * starts the pay activity for a result. The test builds GooglePayActivity from the captured
 * intent, runs the main looper, and hands the result extras to handleGooglePayActivityResult.
 * PaymentsClient.sheet decides what the pay sheet answers. The cancelling sheet is put back after
 * each test, and a test can set a Sheet that sees the request and returns a failed or successful
 * task.
 */
package ic.android.ms.google.pay

import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import ic.android.TestActivity
import ic.android.TestApp
import ic.android.ms.google.pay.invoice.GooglePayInvoice
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsStringOrNull
import ic.util.code.json.ext.parseOrThrow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class GooglePayTest {

	@After fun putTheUnpaidSheetBack() { PaymentsClient.sheet = PaymentsClient.CANCELING_SHEET }

	/** Pays the invoice from an activity and returns what the caller's result handling hears. */
	private fun pay (): String {
		val caller = Robolectric.buildActivity(TestActivity::class.java).setup().get()
		caller.startGooglePayActivityForResult(
			GooglePayInvoice(true, "PAYMENT_GATEWAY", "gateway", "merchant-1", BigDecimal("199.90"))
		)
		val started = shadowOf(caller).nextStartedActivityForResult
		// Builds the pay activity from the intent the caller sent. Idling lets the sheet's task
		// finish, so the activity sets its result and finishes.
		val payActivity = Robolectric.buildActivity(GooglePayActivity::class.java, started.intent).setup().get()
		shadowOf(Looper.getMainLooper()).idle()
		assertTrue(payActivity.isFinishing)
		// Stays empty if none of the three callbacks runs.
		var outcome = ""
		handleGooglePayActivityResult(
			shadowOf(payActivity).resultIntent.extras!!,
			onCanceled = { outcome = "canceled" },
			onError = { outcome = "error: $it" },
			onSuccess = { outcome = "paid: " + it.getAsStringOrNull("token") }
		)
		return outcome
	}

	@Test fun aPaymentEndsUnpaidAndTheCallerHearsItWasCanceled() {
		assertEquals("canceled", pay())
	}

	@Test fun theSheetGetsTheInvoiceAndItsErrorOrPaymentReachesTheCaller() {
		var requestJson = JsonObject()
		PaymentsClient.sheet = PaymentsClient.Sheet { request ->
			requestJson = JsonObject.parseOrThrow(request.toJson())
			// The caller's error callback must receive the status message carried by the
			// ApiException.
			Tasks.forException(ApiException(Status(CommonStatusCodes.INTERNAL_ERROR, "Card declined")))
		}
		assertEquals("error: Card declined", pay())
		// The request JSON must carry the invoice amount as the string "199.90" and the merchant
		// id from the invoice.
		assertTrue(requestJson.toString().contains("\"totalPrice\":\"199.90\""))
		assertTrue(requestJson.toString().contains("\"gatewayMerchantId\":\"merchant-1\""))
		// A sheet that returns payment data must give the caller its token.
		PaymentsClient.sheet = PaymentsClient.Sheet { Tasks.forResult(PaymentData.fromJson("{\"token\":\"tok-1\"}")) }
		assertEquals("paid: tok-1", pay())
	}

}
