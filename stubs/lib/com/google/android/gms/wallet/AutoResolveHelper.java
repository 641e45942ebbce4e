// Stand-in for play-services-wallet's AutoResolveHelper, which no registry here serves. It hands
// the outcome of a payment task to the activity's onActivityResult, on the main thread, as the
// payment sheet's result would arrive: RESULT_OK with the PaymentData, RESULT_CANCELED, or
// RESULT_ERROR with the Status.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Waits for the payment task and then calls the activity's protected onActivityResult by
 * reflection with the request code. A success carries the PaymentData's JSON. A failure carries
 * its Status, and an exception other than ApiException becomes INTERNAL_ERROR. A CANCELED status
 * gives RESULT_CANCELED. An unchecked exception thrown by onActivityResult is rethrown as it is,
 * and any other failure is wrapped in IllegalStateException.
 */
public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.wallet.Status";

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(new OnCompleteListener<PaymentData>() {
            @Override
            public void onComplete(Task<PaymentData> task) {
                Intent data = new Intent();
                int resultCode;
                if (task.isSuccessful()) {
                    resultCode = Activity.RESULT_OK;
                    data.putExtra(PaymentData.EXTRA, task.getResult().toJson());
                } else {
                    Exception error = task.getException();
                    Status status = error instanceof ApiException
                            ? ((ApiException) error).getStatus()
                            : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(error));
                    resultCode = status.getStatusCode() == CommonStatusCodes.CANCELED ? Activity.RESULT_CANCELED : RESULT_ERROR;
                    data.putExtra(EXTRA_STATUS, status);
                }
                deliver(activity, requestCode, resultCode, data);
            }
        });
    }

    /** The status of a failed payment, or null. */
    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
