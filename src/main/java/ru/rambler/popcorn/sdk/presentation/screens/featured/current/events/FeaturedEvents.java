/*
 * Binds one row of the featured list. The constructor injects the image loader, looks up the row's
 * views and wires clicks once; bind then fills the views from a FeaturedItem and remembers its
 * event. The title and cover listeners read the event field at tap time, so they open the event of
 * the last bind. The sessions shown are those of the first day key in the item's sessions-by-day
 * map, or the item's whole session list when that map is empty.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current.events;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.SessionsView;
import ru.rambler.popcorn.sdk.presentation.ui.RatingTextBinder;
import ru.rambler.popcorn.sdk.presentation.ui.TrailerController;
import ru.rambler.popcorn.sdk.support.ImageLoader;

/**
 * One row of the featured list: the event with its poster and trailer, and the sessions of the
 * nearest day at one place under that day's date. Taps on the title or the cover open the event, a
 * tap on a session goes to the listener.
 */
public class FeaturedEvents extends RecyclerView.ViewHolder {

    /**
     * Receives the row's taps; the holder only forwards them.
     */
    public interface FeaturedEventListener {
        void onEventClicked(Event2 event);

        void onSessionClicked(Session session);
    }

    /**
     * Filled by the SDK component in the constructor; bind needs it for the poster.
     */
    ImageLoader imageLoader;

    private final FeaturedEventListener listener;
    private final RatingTextBinder ratingBinder = new RatingTextBinder();
    private final ImageView coverImageView;
    private final ImageView posterImageView;
    private final TextView titleTextView;
    private final TextView ratingTextView;
    private final TextView placeTextView;
    private final SessionsView sessionsView;
    private final TrailerController trailerController;
    private final View trailerView;
    private final TextView sessionDateTextView;
    private final TextView distanceTextView;
    private final View distanceContainer;

    /**
     * The event of the last bind. It is null until bind runs, so a tap before then passes null to
     * the listener.
     */
    private Event2 event;

    public FeaturedEvents(View itemView, FeaturedEventListener listener) {
        super(itemView);
        this.listener = listener;
        // Injection runs first, so imageLoader is set before any bind.
        SdkComponentHolder.getComponent().injectFeaturedEvents(this);
        coverImageView = itemView.findViewById(R.id.cover);
        posterImageView = itemView.findViewById(R.id.image_poster);
        titleTextView = itemView.findViewById(R.id.movie_title);
        ratingTextView = itemView.findViewById(R.id.rating);
        placeTextView = itemView.findViewById(R.id.place);
        sessionsView = itemView.findViewById(R.id.view_sessions);
        trailerController = new TrailerController(itemView.getContext());
        trailerView = itemView.findViewById(R.id.trailer_button);
        sessionDateTextView = itemView.findViewById(R.id.tvSessionDate);
        distanceTextView = itemView.findViewById(R.id.place_dist);
        distanceContainer = itemView.findViewById(R.id.place_dist_container);
        titleTextView.setOnClickListener(v -> listener.onEventClicked(event));
        coverImageView.setOnClickListener(v -> listener.onEventClicked(event));
        // Session taps go straight to the listener with the tapped session.
        sessionsView.setOnSelectListener(listener::onSessionClicked);
    }

    public void bind(FeaturedItem item) {
        event = item.getEvent();
        titleTextView.setText(event.getTitle());
        ratingBinder.bindRating(event.getRating(), ratingTextView);
        trailerController.bind(event, trailerView);
        // The poster is requested at the poster_width by poster_height dimension size, with
        // R.drawable.placeholder as the placeholder.
        imageLoader.loadResized(event.getPosterUrl(), posterImageView, R.drawable.placeholder,
                posterImageView.getResources().getDimensionPixelSize(R.dimen.poster_width),
                posterImageView.getResources().getDimensionPixelSize(R.dimen.poster_height));
        Place2 place = item.getPlace();
        // A null place gives empty text, which clears any title left from an earlier bind of this
        // holder.
        placeTextView.setText(place != null ? place.getTitle() : "");
        // The distance comes formatted, null while the user's location is unknown.
        String distance = place != null ? place.getDistance() : null;
        distanceTextView.setText(distance != null ? itemView.getContext().getString(R.string.featured_distance_filter, distance) : "");
        // The container hides on both a null and an empty distance, while the text above is
        // cleared only for null.
        distanceContainer.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
        Map<String, List<Session>> days = item.getSessionsByDay();
        // Takes the first key in the map's iteration order; which day that is depends on the map
        // the item returns.
        String day = days.isEmpty() ? null : days.keySet().iterator().next();
        sessionDateTextView.setText(day);
        // With no days the date text is set to null and the item's flat session list is shown
        // instead.
        sessionsView.setSessions(day != null ? days.get(day) : item.getSessions());
    }
}
