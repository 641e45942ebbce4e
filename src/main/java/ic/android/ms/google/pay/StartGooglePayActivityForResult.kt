/*
 * Launches GooglePayActivity for a result with request code 0, passing the invoice as a Bundle
 * under "invoice". The activity reads that key on its first onResume.
 */
package ic.android.ms.google.pay

import android.app.Activity

import ic.android.ms.google.pay.invoice.GooglePayInvoice
import ic.android.ms.google.pay.invoice.ext.toBundle
import ic.android.ui.activity.ext.nav.startActivityForResult
import ic.android.util.bundle.Bundle

fun Activity.startGooglePayActivityForResult(invoice: GooglePayInvoice) {
    startActivityForResult(
        GooglePayActivity::class.java,
        0,
        Bundle("invoice" to invoice.toBundle())
    )
}
