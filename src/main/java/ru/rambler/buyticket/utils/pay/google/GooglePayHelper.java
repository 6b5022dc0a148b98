/*
 * Runs a Google Pay card payment. startPayment builds a payment request from the intention, checks
 * isReadyToPay, and then loads the payment data. The result reaches onPaymentData either from that
 * task or through onActivityResult when Google Pay needed a screen of its own. A token extracted
 * from the tokenization data goes to onSuccess; cancels and failures go to onCancel and onError.
 * An attempt counter ties each callback to the attempt that started it, so reset or a newer
 * startPayment silences answers of older ones. The listener must be set before results arrive,
 * because a null listener drops them.
 */
package ru.rambler.buyticket.utils.pay.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.WalletConstants;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import common.Holder;
import ru.rambler.buyticket.presentation.screens.payment.PaymentIntention;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;

/**
 * Pays for an order with Google Pay: asks the buyer for a card and hands the card's token to the
 * listener, which pays the order with it.
 */
public class GooglePayHelper {

    /**
     * startResolutionForResult uses this code, so the host activity must pass its results with it
     * to onActivityResult.
     */
    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;

    public interface Listener {
        void onSuccess(String token);

        void onCancel();

        void onError(Throwable throwable);
    }

    private final Context context;
    /**
     * The PaymentsClient is fetched from the holder each time a payment starts.
     */
    private final Holder<PaymentsClient> walletClient;
    private Listener listener;
    /**
     * Bumped by reset, so that the answer of a payment started before is dropped.
     */
    private int attempt;

    public GooglePayHelper(Context context, Holder<PaymentsClient> walletClient) {
        this.context = context;
        this.walletClient = walletClient;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void reset() {
        attempt++;
    }

    public void startPayment(PaymentIntention intention) {
        // Records this attempt's number for the callbacks. For example, with attempt at 0,
        // startPayment captures 1; a reset then makes attempt 2, and the late answer is dropped.
        final int current = ++attempt;
        final PaymentsClient client = walletClient.get();
        final String request;
        try {
            // The request is built before Google Pay is contacted, so a JSON failure is reported
            // without any call.
            request = buildRequest(intention);
        } catch (JSONException e) {
            notifyError(current, e);
            return;
        }
        client.isReadyToPay(IsReadyToPayRequest.fromJson(GooglePayService.READY_TO_PAY_REQUEST))
                .addOnCompleteListener(ready -> {
                    // A failed check and a false result are both reported as
                    // ERROR_CODE_UNAVAILABLE.
                    if (!ready.isSuccessful() || !Boolean.TRUE.equals(ready.getResult())) {
                        notifyError(current, new GooglePayException(WalletConstants.ERROR_CODE_UNAVAILABLE, "Google Pay is not available"));
                        return;
                    }
                    client.loadPaymentData(PaymentDataRequest.fromJson(request))
                            .addOnCompleteListener(task -> onPaymentData(current, task));
                });
    }

    /**
     * The answer of the Google Pay sheet when it had to be shown as a screen of its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOAD_PAYMENT_DATA_REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // A result from the Google Pay screen carries no attempt number of its own, so it is
            // checked against the latest one.
            onPaymentData(attempt, PaymentData.getFromIntent(data));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            notifyError(attempt, new GooglePayException(resultCode, "Google Pay failed"));
        }
    }

    private void onPaymentData(int current, Task<PaymentData> task) {
        if (task.isSuccessful()) {
            onPaymentData(current, task.getResult());
            return;
        }
        Exception error = task.getException();
        // A resolvable error means Google Pay must show its own screen. That needs an Activity
        // context, and the outcome then comes back through onActivityResult.
        if (error instanceof ResolvableApiException && context instanceof Activity) {
            try {
                ((ResolvableApiException) error).startResolutionForResult((Activity) context, LOAD_PAYMENT_DATA_REQUEST_CODE);
                return;
            } catch (IntentSender.SendIntentException e) {
                notifyError(current, e);
                return;
            }
        }
        // A cancelled status becomes onCancel rather than an error, and only for the current
        // attempt.
        if (error instanceof ApiException && ((ApiException) error).getStatusCode() == CommonStatusCodes.CANCELED) {
            if (current == attempt && listener != null) {
                listener.onCancel();
            }
            return;
        }
        // Errors that are not ApiExceptions get the generic ERROR code, and a null exception gets
        // a fixed message.
        int code = error instanceof ApiException ? ((ApiException) error).getStatusCode() : CommonStatusCodes.ERROR;
        notifyError(current, new GooglePayException(code, error != null ? error.getMessage() : "Google Pay failed"));
    }

    private void onPaymentData(int current, PaymentData paymentData) {
        // Answers of stale attempts, and answers that arrive while no listener is set, are
        // dropped.
        if (current != attempt || listener == null) {
            return;
        }
        try {
            // The token is read from paymentMethodData.tokenizationData.token in the payment data
            // JSON. If any level is missing, the exception is caught and reported as an error
            // below.
            String token = new JSONObject(paymentData.toJson())
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token");
            listener.onSuccess(token);
        } catch (JSONException | NullPointerException e) {
            listener.onError(new GooglePayException(CommonStatusCodes.ERROR, "No card token in the payment data"));
        }
    }

    private void notifyError(int current, Throwable throwable) {
        if (current == attempt && listener != null) {
            listener.onError(throwable);
        }
    }

    /**
     * The amount of the order in roubles; the token is made for the ticket office's gateway.
     */
    private String buildRequest(PaymentIntention intention) throws JSONException {
        // Starts from the readiness request so both use the same card networks and auth methods,
        // then adds gateway tokenization to the first payment method.
        JSONObject request = new JSONObject(GooglePayService.READY_TO_PAY_REQUEST);
        request.getJSONArray("allowedPaymentMethods").getJSONObject(0)
                .put("tokenizationSpecification", new JSONObject()
                        .put("type", "PAYMENT_GATEWAY")
                        .put("parameters", new JSONObject()
                                .put("gateway", "kassa")
                                .put("gatewayMerchantId", context.getPackageName())));
        request.put("transactionInfo", new JSONObject()
                .put("totalPriceStatus", "FINAL")
                .put("totalPrice", String.format(Locale.US, "%.2f", intention.getAmount()))
                .put("currencyCode", "RUB"));
        return request.toString();
    }
}
