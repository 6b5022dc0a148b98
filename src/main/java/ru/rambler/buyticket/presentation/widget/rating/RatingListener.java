package ru.rambler.buyticket.presentation.widget.rating;

/**
 * Receives the whole-star rating, which may be 0 when OK is pressed with nothing selected.
 */
public interface RatingListener {

    /**
     * Listener which can be used by the context to additionally do some action through the dialog
     *
     * @param stars - number of rated stars
     */
    void onRatingSelected(int stars);
}
