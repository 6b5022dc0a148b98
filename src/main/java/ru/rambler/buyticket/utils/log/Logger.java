package ru.rambler.buyticket.utils.log;

import android.util.Log;

/**
 * Writes the purchase flow's messages to the device log.
 */
public final class Logger {

    private static final String TAG = "BuyTicket";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(Object source, String message) {
        Log.e(source != null ? source.getClass().getSimpleName() : TAG, String.valueOf(message));
    }
}
