/*
 * Abstract base fragment for an event's schedule screen. It shows a collapsing header with title,
 * subtitle and image, a list of session cards, pull-to-refresh and a search field in the options
 * menu. newInstance picks the concrete subclass from the event type and stores the event, plus an
 * optional date, in the arguments, which onCreate hands to the presenter. Input from the list,
 * header, menu and search goes to the presenter, which answers through the EventCardView methods.
 * The four collaborator fields are assigned through EventCardFragmentInjector and must be set
 * before the menu and schedule are shown.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.buyticket.data.exception.UnsupportedEventException;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.AnalyticsEvent;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenListener;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.concerts.ConcertsEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.movies.MoviesEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.others.OthersEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.schedule.ScheduleCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder.SearchMenuBinder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.EventCardAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardItem;
import ru.rambler.popcorn.sdk.presentation.web.AppBarStateListener;
import ru.rambler.popcorn.sdk.presentation.web.AppBarStateListener.ScrollState;
import ru.rambler.popcorn.sdk.support.AppLabels;
import ru.rambler.popcorn.sdk.support.ImageLoader;
import ru.rambler.popcorn.sdk.support.ViewTinter2;

public abstract class EventCardFragment<P extends BaseEventCardPresenter>
        extends StateViewFragment<P> implements AppComponent.CardScheduleListener, EventCardView {

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.recycler_sessions)
    RecyclerView recyclerSessions;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.loading)
    View contentPendingView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.movie_title)
    TextView textViewTitle;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.movie_subtitle)
    TextView textViewSubtitle;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.content)
    AppBarLayout appBarLayout;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout swipeRefreshLayout;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.header_image)
    ImageView headerImage;

    // Set by EventCardFragmentInjector
    SearchMenuBinder viewBinder;

    /**
     * Receives a fresh CardItemListener in each showSchedule call, which routes header card events
     * to the presenter.
     */
    CardEventRelay headerBinder;

    ImageLoader dataSource;

    /**
     * The fragment adds itself as a listener here every time onCreateOptionsMenu runs.
     */
    AppComponent eventObserver;

    /**
     * Null until onCreateOptionsMenu builds it; setLoading checks for null before use.
     */
    private SearchView searchView;

    /**
     * Set by showSchedule and read when the menu is next built, to hide the play-trailer item when
     * the event has no trailer URL.
     */
    private boolean hasTrailer;

    /**
     * Created in onCreate and attached to the app bar in each onViewCreated; its last scroll state
     * picks the menu variant.
     */
    private AppBarStateListener appBarState;

    /**
     * Created only once per fragment instance, so its items outlive a destroyed and recreated
     * view.
     */
    private EventCardAdapter sessionsAdapter;

    /**
     * Builds the subclass for the event's type and stores the event under "event"; an unsupported
     * type throws before any bundle is made.
     */
    public static Fragment newInstance(Event2 event) {
        Fragment fragment = createFragmentForType(event);
        Bundle bundle = new Bundle();
        bundle.putSerializable("event", event);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * getArguments returns the bundle set by the one-argument overload, so adding "date" to it is
     * enough; onCreate applies a date only when this key exists.
     */
    public static Fragment newInstance(Event2 event, DateTime date) {
        Fragment fragment = newInstance(event);
        Bundle bundle = fragment.getArguments();
        bundle.putSerializable("date", date);
        return fragment;
    }

    /**
     * MOVIE, CONCERT and PERFORMANCE each get their own subclass, EVENT and SPORT_EVENT share
     * OthersEventCardFragment, and any other type raises UnsupportedEventException.
     */
    private static Fragment createFragmentForType(Event2 event) {
        switch (event.getType()){
            case MOVIE:
                return new MoviesEventCardFragment();

            case CONCERT:
                return new ConcertsEventCardFragment();

            case PERFORMANCE:
                return new ScheduleCardFragment();

            case EVENT:
            case SPORT_EVENT:
                return new OthersEventCardFragment();

            default:
                throw new UnsupportedEventException("Unsupported event type: " + event.getType());
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHasOptionsMenu(true);
        // Relies on the arguments set by newInstance; the event reaches the presenter before the
        // optional date.
        Event2 event = (Event2) getArguments().getSerializable("event");
        getPresenter().setEvent(event);
        if(getArguments().containsKey("date")){
            getPresenter().setDate((DateTime)getArguments().getSerializable("date"));
        }

        Analytics.trackEventWithData("Просмотр расписания события",
                new AnalyticsEvent.Builder()
                        .setTitle(event.getTitle())
                        .setLabel(AppLabels.eventTypeLabel(event.getType()))
                        .build()
        );

        // Forwards scroll state changes only while the fragment is visible, so a hidden fragment
        // does not drive its presenter.
        appBarState = new AppBarStateListener() {
            @Override
            public void onStateChanged(ScrollState state) {
                if(isVisible()) {
                    getPresenter().onStateChanged(state);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSaveInstanceState) {
        return inflater.inflate(R.layout.layout_event_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle onSaveInstanceState) {
        super.onViewCreated(view, onSaveInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerSessions.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reuse the adapter if it already exists
        if(sessionsAdapter == null) {
            // isRootScreen is sampled only here, when the adapter is first built; the retry and
            // filter callbacks go to the presenter.
            sessionsAdapter = new EventCardAdapter(getContext(), isRootScreen(),
                    this::onRetryClicked,
                    this::onFilterChanged);
        }
        recyclerSessions.setAdapter(sessionsAdapter);
        appBarLayout.addOnOffsetChangedListener(appBarState);

        toolbar.setTitle("");
        setupToolbar(toolbar);

        this.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRetryClicked(){
        getPresenter().refreshView();
    }

    private void onFilterChanged() {
        getPresenter().updateExpanded(isCardExpanded());
    }

    private void onRefresh(){
        getPresenter().loadData();
    }

    @Override
    protected Parcelable saveViewState() {
        // Saves only the list's scroll state from its layout manager; restoreViewState feeds it
        // back.
        return recyclerSessions.getLayoutManager().onSaveInstanceState();
    }

    @Override
    protected void restoreViewState(Parcelable state) {
        super.restoreViewState(state);
        recyclerSessions.getLayoutManager().onRestoreInstanceState(state);
    }

    @Override
    public void setViewState(ViewState state) {
        super.setViewState(state);
        // Every state change hides the full-screen pending view; the swipe spinner keeps running
        // only while the new state is PENDING.
        contentPendingView.setVisibility(View.GONE);
        if(state != ViewState.PENDING) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean isCardExpanded(){
        List<CardItem> items = this.sessionsAdapter.getItems();
        // True when there are no items or the first item's view type is not 4. For example, an
        // empty list gives true and a list led by a type-4 item gives false.
        return items == null || items.isEmpty() || items.get(0).getViewType() != 4;
    }

    @Override
    public void setLoading(boolean loading) {
        if(searchView != null) {
            // Passes the flag straight to setEnabled; before the menu exists the call does
            // nothing.
            searchView.setEnabled(loading);
        }
    }

    @Override
    public void showSubtitle(String title){
        // Writes the toolbar title, not textViewSubtitle, which showSchedule fills from
        // buildSubtitle.
        toolbar.setTitle(title);
    }

    @Override
    public void showMessage(String message) {
        showSnackbar(message, 0);
    }

    @Override
    public void showError(String message) {
        showSnackbarWithDuration(message, 0, -1);
    }

    @Override
    public void showCards(List<CardItem> items) {
        // items must not be null since isEmpty is called on it; an empty list is shown without
        // scrolling.
        sessionsAdapter.setItems(items);
        if(!items.isEmpty()) {
            recyclerSessions.scrollToPosition(0);
        }

        appBarLayout.invalidate();
    }

    @Override
    public void showEmptyState() {
        // This should reset appBarLayout's expanded state
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public void showSchedule(Event2 event) {
        hasTrailer = !TextUtils.isEmpty(event.getTrailerUrl());

        textViewTitle.setText(event.getTitle());

        headerBinder.setListener(new CardItemListener());
        dataSource.loadFittingBackground(getContext(), event.getImage(), collapsingToolbarLayout, headerImage);

        textViewSubtitle.setText(buildSubtitle(event));
    }

    /**
     * Each non-empty part is followed by ", " and the last two characters are cut at the end. For
     * example, rating 0, year 2010 (not the current year), city Paris and genres {drama} give
     * "2010, Paris, drama". With nothing to add the result is empty.
     */
    private String buildSubtitle(Event2 event) {
        StringBuilder subtitle = new StringBuilder();

        String rating = formatRating(event);
        if (!TextUtils.isEmpty(rating)) {
            subtitle.append(rating).append(", ");
        }

        String year = formatYear(event);
        if (!TextUtils.isEmpty(year)) {
            subtitle.append(year).append(", ");
        }

        String city = event.getCity();
        if (!TextUtils.isEmpty(city)) {
            subtitle.append(city).append(", ");
        }

        // A null genre array is skipped, but its entries are appended without an emptiness check.
        String[] genres = event.getGenreList();
        if(genres != null) {
            for (String genre : genres) {
                subtitle.append(genre).append(", ");
            }
        }

        int length = subtitle.length();
        if (length >= 2){
            subtitle.delete(length - 2, length);
        }
        return subtitle.toString();
    }

    private String formatRating(Event2 event) {
        double rating = event.getRating();
        // Zero or negative ratings give an empty string, which buildSubtitle skips.
        return rating > 0 ? getString(R.string.afisha_rating, rating) : "";
    }

    private String formatYear(Event2 event) {
        int year = event.getYear();
        int currentYear = DateTime.now().getYear();
        // A year of 0, or one equal to DateTime.now's year, gives an empty string. So 2010 prints
        // "2010" unless the clock is also in 2010.
        return year != 0 && year != currentYear ? String.valueOf(year) : "";
    }

    @Override
    public void showProgress() {
        appBarLayout.setExpanded(false);
    }

    @Override
    public void setQueryFilter(String filter) {
        // Sets the text without submitting it, then expands the search field so the query is
        // visible; searchView must already exist.
        searchView.setQuery(filter, false);
        searchView.setIconified(false);
    }

    @Override
    public void showHeader(String videoUrl) {
        // Opens the URL as video in an app that handles ACTION_VIEW, started as a new task through
        // CommonUtils.startIntentIfResolvable.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
        CommonUtils.startIntentIfResolvable(getContext(), intent);
    }

    @Override
    public boolean isLoading() {
        // Returns true when the adapter holds at least one item, and false for a null or empty
        // list.
        return sessionsAdapter.getItems() != null && !sessionsAdapter.getItems().isEmpty();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Skips all menu work when the fragment is not attached, since the context and activity
        // are needed below.
        if(isAdded()) {
            // The scroll state is read once here, and isExpanded and hasState are snapshots
            // captured by the search click listener, not live values.
            ScrollState state = appBarState.getState();
            boolean isCollapsed = state == ScrollState.COLLAPSED;
            boolean isExpanded = state == ScrollState.EXPANDED;
            boolean hasState = state == ScrollState.IDLE;

            // A collapsed app bar gets menu_event_card; any other state gets the white variant.
            inflater.inflate(isCollapsed ? R.menu.menu_event_card : R.menu.menu_event_card_white, menu);

            if(!hasTrailer) {
                menu.findItem(R.id.menu_play_trailer).setVisible(false);
            }

            final SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
            // getSearchableInfo returns null when the activity has no searchable configuration;
            // the value is passed on as is.
            final SearchableInfo info = searchManager.getSearchableInfo(getActivity().getComponentName());
            this.searchView = viewBinder.setupSearch(info, getActionBar(), menu, isCollapsed);
            // Forward query changes to the presenter
            this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                // Both submit and each text change set the filter; returning false leaves the
                // SearchView's default handling in place.
                @Override public boolean onQueryTextSubmit(String s) {
                    getPresenter().setFilter(s);
                    return false;
                }

                @Override public boolean onQueryTextChange(String s) {
                    getPresenter().setFilter(s);
                    return false;
                }
            });
            // The clicked view is ignored; only the snapshot flags reach the presenter.
            this.searchView.setOnSearchClickListener((v) -> onSearchClicked(isExpanded, hasState, v));

            getPresenter().onReloadRequested(isCollapsed);

            // Registration happens on each menu build, not once per fragment.
            eventObserver.addListener(this);
        }
    }

    private void onSearchClicked(boolean isExpanded, boolean hasState, View view) {
        getPresenter().requestReload(isExpanded, hasState);
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void showContentPending() {
        // Shows the full-screen pending view only when no swipe refresh is running, so it does not
        // appear over the swipe spinner.
        if (!swipeRefreshLayout.isRefreshing()) {
            contentPendingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_search) {
            return true;
        } else if (itemId == R.id.menu_map) {
            getPresenter().showCardDetails();
            return true;
        } else if (itemId == R.id.menu_play_trailer) {
            getPresenter().showTitle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CardScreenListener getCardListener() {
        // The host activity must implement CardScreenListener or the cast throws; a detached
        // fragment yields null, which the presenter's onCardAction checks for.
        return ((CardScreenListener)getActivity());
    }

    @Override
    public void applyTheme(ThemeColors colors, ColorSchemeExtra settings) {
        // Tints the search text and cursor; searchView must already be built by
        // onCreateOptionsMenu.
        ViewTinter2.setSearchTextColor(searchView, colors.getTextColor());
        ViewTinter2.setSearchCursorColor(searchView, colors.getCursorColor());
    }

    private boolean isRootScreen(){
        return getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Maps the header relay's events to presenter calls: a selected session starts payment via
     * launch, onRefresh opens the date picker, and onError forwards the item as a card action.
     */
    private class CardItemListener implements CardEventRelay.CardEventListener {

        @Override
        public void onCardSelected(Session session) {
            getPresenter().launch(session);
        }

        @Override
        public void onRefresh() {
            getPresenter().showDatePicker();
        }

        @Override
        public void onError(SearchItem item) {
            getPresenter().onCardAction(item);
        }
    }
}
