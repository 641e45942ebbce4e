// Stand-in for play-services-wallet's PaymentsClient, which no registry here serves. Google Pay is
// a billing service and is not rebuilt: there is no payment sheet, so every payment comes back
// canceled, unpaid. Only a test may put another sheet in place (see sheet).
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    /** What the payment sheet answers to a request. */
    public interface Sheet {
        Task<PaymentData> show(PaymentDataRequest request);
    }

    /** The user dismisses the sheet: the payment is canceled. */
    public static final Sheet CANCELING_SHEET = new Sheet() {
        @Override
        public Task<PaymentData> show(PaymentDataRequest request) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
    };

    /** Set by tests alone; the app's code never changes it. */
    public static Sheet sheet = CANCELING_SHEET;

    PaymentsClient() {
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return sheet.show(request);
    }
}
