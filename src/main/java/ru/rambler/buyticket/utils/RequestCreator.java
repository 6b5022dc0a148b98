package ru.rambler.buyticket.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ru.rambler.buyticket.data.response.PaymentRequest;

/**
 * Keeps the payment created for an order, so that paying the same order again reuses it instead
 * of creating a second one.
 */
public class RequestCreator {

    private static final String PREFERENCES = "buyticket_payments";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private String orderId;

    public RequestCreator(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * @return the payment stored for the order, or null; a later savePayment stores for this order
     */
    public PaymentRequest getPayment(String orderId) {
        this.orderId = orderId;
        String json = preferences.getString(orderId, null);
        return json == null ? null : gson.fromJson(json, PaymentRequest.class);
    }

    public void savePayment(PaymentRequest payment) {
        if (orderId != null) {
            preferences.edit().putString(orderId, gson.toJson(payment)).apply();
        }
    }
}
