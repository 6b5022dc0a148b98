package ru.rambler.buyticket.presentation.widget.rating;

/**
 * Told when the user rates the app below the store threshold, to ask what went wrong.
 */
public interface RatingCallback {

    void onLowRating(int stars);
}
