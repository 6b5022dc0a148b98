/*
 * Static helpers that wrap KassaSnackbar.make, taking either a string resource or a literal
 * message; the no-connection variant uses an indefinite duration.
 */
package ru.rambler.popcorn.sdk.data.geo.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.widget.KassaSnackbar;

public class SnackbarUtil {
    public static Snackbar showNoConnectionSnackbar(View view) {
        return showSnackbar(view, R.string.geo_no_connection, Snackbar.LENGTH_INDEFINITE);
    }

    public static Snackbar showSnackbar(View view, int messageId, int duration) {
        // The resource id is resolved through the view's own context.
        return KassaSnackbar.make(view, view.getContext().getString(messageId), duration);
    }

    public static Snackbar showSnackbar(View view, String message, int duration) {
        return KassaSnackbar.make(view, message, duration);
    }
}
