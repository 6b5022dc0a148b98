package ru.rambler.kassa.widget;

import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds the app's snackbars; the caller adds an action and shows them.
 */
public final class KassaSnackbar {

    private KassaSnackbar() {
    }

    public static Snackbar make(View view, String text, int duration) {
        return Snackbar.make(view, text, duration);
    }

    public static Snackbar makeFromResource(View view, @StringRes int text, int duration) {
        return Snackbar.make(view, text, duration);
    }
}
