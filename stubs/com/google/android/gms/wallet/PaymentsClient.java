// Stand-in for Google Pay (play-services-wallet), a payment service not served by any registry: it
// answers that Google Pay is not available, unless a test's own call says otherwise.
package com.google.android.gms.wallet;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPay;
    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** For tests only: whether isReadyToPay answers true. */
    public static void setReadyToPayForTest(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        Log.i("PaymentsClient", "isReadyToPay in environment " + environment + ": " + request.toJson() + " -> " + readyToPay);
        return Tasks.forResult(readyToPay);
    }
}
