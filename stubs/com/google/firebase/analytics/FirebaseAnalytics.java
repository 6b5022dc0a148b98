// Stand-in for Firebase Analytics (com.google.firebase.analytics), an analytics service not served
// by any registry: logs the events and user properties it is given and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name is logged here; the library drops events whose name is not 1 to 40 letters, digits
     * or underscores starting with a letter.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Event " + name + ": " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i("FirebaseAnalytics", "User property " + name + " = " + value);
    }

    public static class Event {
        public static final String VIEW_ITEM = "view_item";
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
        public static final String BEGIN_CHECKOUT = "begin_checkout";
    }

    public static class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_ID = "item_id";
        public static final String QUANTITY = "quantity";
        public static final String CURRENCY = "currency";
        public static final String PRICE = "price";
        public static final String VALUE = "value";
        public static final String TRANSACTION_ID = "transaction_id";
    }
}
