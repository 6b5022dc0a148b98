/*
 * One page of the featured pager, showing a single FeaturedItem. newInstance packs the item
 * together with its page index and page count into the arguments. onViewCreated reads them back
 * and fills the poster, cover, trailer, rating, place, session date, session list and title.
 * Tapping the title or cover reports the page position and opens the card screen, and choosing an
 * available session starts ticket payment.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.SessionsView;
import ru.rambler.popcorn.sdk.presentation.ui.RatingTextBinder;
import ru.rambler.popcorn.sdk.presentation.ui.TrailerController;
import ru.rambler.popcorn.sdk.support.AppLabels;
import ru.rambler.popcorn.sdk.support.ImageLoader;
import ru.rambler.popcorn.sdk.support.TimeUtils;

public class ItemFeaturedFragment extends Fragment {

    /**
     * Formats the day number and the full month name in the Russian locale; a single static
     * formatter is shared, since Joda formatters are immutable.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMMM").withLocale(new Locale("RU"));
    
    @BindView(R.id.cover)
    ImageView coverImageView;

    @BindView(R.id.place)
    TextView placeTextView;

    @BindView(R.id.tvSessionDate)
    TextView sessionDate;

    @BindView(R.id.place_dist)
    TextView cinemaDistTextView;

    @BindView(R.id.place_dist_container)
    LinearLayout cinemaDistContainer;

    @BindView(R.id.view_sessions)
    SessionsView viewSessions;

    @BindView(R.id.movie_title)
    TextView textViewMovieTitle;

    @BindView(R.id.trailer_button)
    View trailerView;

    @BindView(R.id.image_poster)
    ImageView imagePoster;

    @BindView(R.id.rating)
    TextView afishaRating;

    @Inject
    TicketOrderCoordinator buyTicketHelper;

    @Inject
    TrailerController trailerHelper;

    @Inject
    ImageLoader imageLoader;

    @Inject
    RatingTextBinder ratingHelper;

    /**
     * The page's position among all pages, read from the arguments in onViewCreated and reported
     * when the card screen opens.
     */
    private int index;
    private int count;

    /**
     * index and count are stored as boxed Integers through putSerializable, and getInt later reads
     * those same values back.
     */
    public static ItemFeaturedFragment newInstance(FeaturedItem aItem, int index, int count) {
        ItemFeaturedFragment itemFeaturedFragment = new ItemFeaturedFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", aItem);
        args.putSerializable("index", index);
        args.putSerializable("count", count);
        itemFeaturedFragment.setArguments(args);
        return itemFeaturedFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onViewCreated uses imageLoader, trailerHelper, ratingHelper
        // and buyTicketHelper.
        SdkComponentHolder.getComponent().injectItemFeaturedFragment(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_featured, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The arguments must come from newInstance; a fragment created without them fails with a
        // NullPointerException here.
        FeaturedItem item = (FeaturedItem) getArguments().getSerializable("item");

        Event2 event = item.getEvent();
        index = getArguments().getInt("index");
        count = getArguments().getInt("count");

        // The poster is loaded at the fixed poster dimensions, with a placeholder until the image
        // arrives.
        imageLoader.loadResized(
                event.getPosterUrl(),
                imagePoster,
                R.drawable.placeholder,
                getResources().getDimensionPixelSize(R.dimen.poster_width),
                getResources().getDimensionPixelSize(R.dimen.poster_height));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Uses the poster when the cover URL is null or empty; TextUtils.isEmpty treats both the
        // same way. The cover is then requested at full screen size.
        final String bannerUrl = TextUtils.isEmpty(event.getCoverUrl()) ? event.getPosterUrl() : event.getCoverUrl();
        imageLoader.loadResized(
                bannerUrl,
                coverImageView,
                R.drawable.placeholder,
                displayMetrics.widthPixels,
                displayMetrics.heightPixels);

        trailerHelper.bind(event, trailerView);
        ratingHelper.bindRating(event.getRating(), afishaRating);

        bindPlace(item.getPlace());
        bindSessions(item.getSessions());

        // One listener is shared by the title and the cover, so both open the same card.
        View.OnClickListener cardClickListener = v -> openCardScreen(event, v);
        textViewMovieTitle.setOnClickListener(cardClickListener);
        coverImageView.setOnClickListener(cardClickListener);

        textViewMovieTitle.setText(event.getTitle());
    }

    private void openCardScreen(Event2 item, View v) {
        // Reports false together with this page's index and count before starting the card
        // activity.
        AppLabels.trackFeaturedCardExperiment(false, index, count);
        CardActivity.start(getActivity(), item);
    }

    /**
     * When place is null, only the distance block is hidden and placeTextView keeps its layout
     * text. Otherwise the distance text is always set, but its container is shown only when the
     * distance is non-empty.
     */
    private void bindPlace(Place2 place) {
        if (place != null) {
            placeTextView.setText(place.getTitle());
            String distance = place.getDistance();
            cinemaDistTextView.setText(getString(R.string.featured_distance_filter, distance));
            cinemaDistContainer.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
        } else {
            cinemaDistContainer.setVisibility(View.GONE);
        }
    }

    /**
     * sessions must not be null. The date line comes from the first session only, so with an empty
     * list sessionDate keeps its layout state.
     */
    private void bindSessions(List<Session> sessions) {
        if (!sessions.isEmpty()) bindSessionDate(sessions.get(0));
        viewSessions.setSessions(sessions);
        viewSessions.setOnSelectListener(session -> ItemFeaturedFragment.this.buySession(session));
    }

    private void bindSessionDate(Session session) {
        // The current time is shifted by the session's own timezone offset, so both local dates
        // are taken in the same offset before comparing. A session on the same calendar day hides
        // the date line, and any other day shows it.
        DateTime dateTime = TimeUtils.toDateTime(session);
        DateTime currentTime = TimeUtils.toDateTimeWithOffset(System.currentTimeMillis(), session.getTimezoneOffset());
        boolean isToday = dateTime.toLocalDate().compareTo(currentTime.toLocalDate()) == 0;
        sessionDate.setVisibility(isToday ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden, so it is ready if the visibility changes.
        sessionDate.setText(getString(R.string.format_featured_date, dateFormatter.print(dateTime)));
    }

    /**
     * Choosing an unavailable session does nothing. The context must be an Activity for this cast
     * to succeed.
     */
    private void buySession(Session session) {
        if (session.isAvailable()) {
            buyTicketHelper.startPayment(new OrderIntention(session.getId()), (Activity) getContext());
        }
    }

}
