package ru.rambler.buyticket.utils.payment.googlepay;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

/**
 * Whether Google Pay can be offered: the device can pay with it, and what the buyer did with it
 * before (paid with it, or went to set it up from the ad).
 */
public class GooglePayService {

    /**
     * Cards of the networks the ticket office takes, as Google Pay asks for them.
     */
    public static final String READY_TO_PAY_REQUEST = "{\"apiVersion\":2,\"apiVersionMinor\":0,"
            + "\"allowedPaymentMethods\":[{\"type\":\"CARD\",\"parameters\":{"
            + "\"allowedAuthMethods\":[\"PAN_ONLY\",\"CRYPTOGRAM_3DS\"],"
            + "\"allowedCardNetworks\":[\"MASTERCARD\",\"VISA\"]}}]}";

    private static final String PREFERENCES = "google_pay";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ADV_HIDDEN = "adv_hidden";

    private final SharedPreferences preferences;
    private volatile boolean available;

    public GooglePayService(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        PaymentsClient client = Wallet.getPaymentsClient(context, new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build());
        Task<Boolean> task = client.isReadyToPay(IsReadyToPayRequest.fromJson(READY_TO_PAY_REQUEST));
        if (task.isComplete()) {
            onReadyToPay(task);
        } else {
            task.addOnCompleteListener(this::onReadyToPay);
        }
    }

    private void onReadyToPay(Task<Boolean> task) {
        available = task.isSuccessful() && Boolean.TRUE.equals(task.getResult());
    }

    /**
     * The device can pay with Google Pay.
     */
    public boolean isAvailable() {
        return available;
    }

    /**
     * The buyer has paid with Google Pay here before.
     */
    public boolean isEnabled() {
        return preferences.getBoolean(KEY_ENABLED, false);
    }

    /**
     * The ad that offers Google Pay may still be shown: the buyer has not acted on it.
     */
    public boolean canShowAdv() {
        return !preferences.getBoolean(KEY_ADV_HIDDEN, false);
    }

    /**
     * Google Pay can be offered to the buyer through its ad.
     */
    public boolean canUseGooglePay() {
        return isAvailable() && canShowAdv();
    }

    /**
     * The buyer went from the ad to set Google Pay up; the ad is not shown again.
     */
    public void prepareInstall() {
        preferences.edit().putBoolean(KEY_ADV_HIDDEN, true).apply();
    }

    /**
     * The buyer pays with Google Pay.
     */
    public void startPayment() {
        preferences.edit().putBoolean(KEY_ENABLED, true).apply();
    }
}
