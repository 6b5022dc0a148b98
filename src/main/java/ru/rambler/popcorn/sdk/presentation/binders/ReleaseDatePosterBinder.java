/*
 * Differs from EventItemPosterBinder only in the date shown in non-premiere mode. getReferenceDate
 * returns the event's premiere date instead of its start date, so updatePremiereButton prints that
 * date into the start-date text.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.content.Context;

import org.joda.time.DateTime;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.presentation.ui.RatingTextBinder;
import ru.rambler.popcorn.sdk.presentation.ui.TrailerController;
import ru.rambler.popcorn.sdk.support.ImageLoader;

public class ReleaseDatePosterBinder extends EventItemPosterBinder {

    public ReleaseDatePosterBinder(Context context, ImageLoader imageLoader, RatingTextBinder ratingBinder, TrailerController trailerBinder, AppComponent bindingRegistry) {
        super(context, imageLoader, ratingBinder, trailerBinder, bindingRegistry);
    }

    @Override
    protected DateTime getReferenceDate() {
        return movie.getPremiereDate();
    }
}
