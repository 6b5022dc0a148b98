/*
 * Fills a card with a horizontal poster, title, trailer button and a premiere line from an Event2.
 * bind looks up the views and stores the click listener, and it must come before bindMovie.
 * bindMovie stores the event for the inherited click handler and writes each view.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener;
import ru.rambler.popcorn.sdk.presentation.ui.TrailerController;
import ru.rambler.popcorn.sdk.support.ImageLoader;

public class SoonMoviePosterBinder extends BaseEventItemPosterBinder {

    private final ImageLoader imageLoader;
    private final TrailerController trailerBinder;

    /**
     * Two-digit day plus the full month name in the Russian locale, so 5 March prints with day
     * "05".
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMMM").withLocale(new Locale("RU"));

    @BindView(R.id.image_horizontal_poster) ImageView horizontalPoster;
    @BindView(R.id.extra_info) TextView extraInfo;

    public SoonMoviePosterBinder(ImageLoader imageLoader, TrailerController trailerBinder) {
        this.imageLoader = imageLoader;
        this.trailerBinder = trailerBinder;
    }

    public void bind(View view, EventClickListener presenter){
        ButterKnife.bind(this, view);
        this.presenter = presenter;
    }

    public void bindMovie(Event2 movie){
        this.movie = movie;
        trailerBinder.bind(movie, trailerView);
        imageLoader.loadResized(movie.getHorizontalPosterUrl(), horizontalPoster, R.drawable.placeholder,
                horizontalPoster.getResources().getDimensionPixelSize(R.dimen.movie_soon_width),
                horizontalPoster.getResources().getDimensionPixelSize(R.dimen.movie_soon_height));

        movieTitleTextView.setText(movie.getTitle());
        extraInfo.setText(formatPremiereDate(movie));
    }

    private String formatPremiereDate(Event2 movie) {
        final DateTime date = movie.getPremiereDate();
        // Midnight at the start of tomorrow and of the day after, in the default time zone.
        // roundFloorCopy on the day-of-month field drops the time of day.
        final DateTime tomorrow = new DateTime().plusDays(1).dayOfMonth().roundFloorCopy();
        final DateTime dayAfterTomorrow = new DateTime().plusDays(2).dayOfMonth().roundFloorCopy();

        final String template;
        // Half-open window from tomorrow 00:00 up to the next midnight. Run on 10 March, a
        // premiere at 11 March 20:00 gets the tomorrow string, and one at 12 March 00:00 gets the
        // formatted date. Today and past dates are formatted as dates too. The premiere date must
        // be non-null, since isAfter is called on it.
        if ((date.isAfter(tomorrow) || date.equals(tomorrow)) && date.isBefore(dayAfterTomorrow)) {
            template = extraInfo.getContext().getResources().getString(R.string.tomorrow);
        } else {
            template = dateFormatter.print(date);
        }
        return extraInfo.getContext().getString(R.string.movie_premiere_format, template);
    }
}
