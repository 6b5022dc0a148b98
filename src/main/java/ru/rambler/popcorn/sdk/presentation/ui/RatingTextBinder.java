/*
 * Shows a positive rating rounded to one decimal with a dot separator, so 7.46 shows as 7.5; a
 * zero, negative or NaN rating hides the view.
 */
package ru.rambler.popcorn.sdk.presentation.ui;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class RatingTextBinder {

    public void bindRating(double rating, TextView ratingView) {
        if (rating > 0) {
            ratingView.setVisibility(View.VISIBLE);
            ratingView.setText(String.format(Locale.US, "%.1f", rating));
        } else {
            ratingView.setVisibility(View.GONE);
        }
    }
}
