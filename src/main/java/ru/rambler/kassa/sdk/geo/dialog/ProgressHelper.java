/*
 * Shows an indeterminate progress dialog and returns it to the caller. The caller owns dismissing
 * it.
 */
package ru.rambler.kassa.sdk.geo.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while the city is being found.
 */
public final class ProgressHelper {

    private ProgressHelper() {
    }

    /**
     * Suppresses the deprecation warning that ProgressDialog raises.
     */
    @SuppressWarnings("deprecation")
    public static ProgressDialog show(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // Not cancelable, so the back key cannot dismiss it; only a dismiss call on the returned
        // dialog closes it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
