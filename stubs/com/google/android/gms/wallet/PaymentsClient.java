// Stand-in for Google Pay (play-services-wallet), a payment service not served by any registry: it
// answers that Google Pay is not available, unless a test's own call says otherwise.
package com.google.android.gms.wallet;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPay;
    private static String paymentDataJson;
    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** For tests only: whether isReadyToPay answers true. */
    public static void setReadyToPayForTest(boolean ready) {
        readyToPay = ready;
    }

    /** For tests only: the payment data the buyer "chooses" (JSON), null for none. */
    public static void setPaymentDataForTest(String json) {
        paymentDataJson = json;
    }

    /** Fails as Google Pay unavailable unless a test gave payment data. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        Log.i("PaymentsClient", "loadPaymentData in environment " + environment + ": " + request.toJson());
        if (!readyToPay || paymentDataJson == null) {
            return Tasks.forException(new ApiException(new Status(WalletConstants.ERROR_CODE_UNAVAILABLE)));
        }
        return Tasks.forResult(PaymentData.fromJson(paymentDataJson));
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        Log.i("PaymentsClient", "isReadyToPay in environment " + environment + ": " + request.toJson() + " -> " + readyToPay);
        return Tasks.forResult(readyToPay);
    }
}
