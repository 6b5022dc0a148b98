/*
 * Abstract base screen for one place's schedule. newInstance picks the concrete subclass from the
 * place type and stores the place under "place". onCreate passes it to the presenter and sends an
 * analytics event. onViewCreated binds the views, loads the header image, keeps one
 * PlaceCardAdapter across view recreation, hooks an app bar listener, and wires swipe-to-refresh
 * to presenter.loadData. The presenter then calls back to fill the header (showCard), the list
 * (showCards) and the favorite flag (setProgress). The app bar's collapsed or expanded state
 * decides which menu variant is inflated and how icons are tinted, and the scroll offset fades the
 * header.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import ru.rambler.buyticket.data.exception.UnsupportedPlaceTypeException;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.AnalyticsEvent;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenListener;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.cinema.CinemaPlaceFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.concerts.ConcertsPlaceFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.di.PlaceScheduleFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.PlaceCardAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;
import ru.rambler.popcorn.sdk.presentation.web.AppBarStateListener;
import ru.rambler.popcorn.sdk.support.AppLabels;
import ru.rambler.popcorn.sdk.support.ImageLoader;
import ru.rambler.popcorn.sdk.support.ViewLayoutUtils;
import ru.rambler.popcorn.sdk.support.ViewUtils;

public abstract class PlaceCardFragment<P extends PlaceCardPresenter> extends StateViewFragment<P> implements PlaceCardView {

    @BindView(R.id.layout_place_card_info)
    TextView textViewPlaceTitle;

    @BindView(R.id.place_card_layout_address)
    TextView textCinemaAddress;

    @BindView(R.id.pending_view)
    View contentPendingView;

    @BindView(R.id.recycler_place_card_sessions)
    RecyclerView recyclerSessions;

    @BindView(R.id.places_card_swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.toolbar_header_linear)
    LinearLayout rootHeaderLinearLayout;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Not bound by ButterKnife and not assigned in this class; showCard needs it set to attach its
     * listener.
     */
    CardEventRelay cardView;

    private PlaceCardAdapter adapter;
    private AppBarOffsetListener appBarListener;

    private boolean isFavorite;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * The concrete fragment comes from createPlaceFragment, so an unsupported place type throws
     * before any arguments are attached.
     */
    public static Fragment newInstance(Place2 place) {
        Fragment fragment = createPlaceFragment(place);

        Bundle args = new Bundle();
        args.putSerializable("place", place);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments created by newInstance; the key "place" must match the one used
        // there.
        Place2 place = (Place2) getArguments().getSerializable("place");
        getPresenter().setCard(place);

        Analytics.trackEventWithData("\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0440\u0430\u0441\u043f\u0438\u0441\u0430\u043d\u0438\u044f \u043c\u0435\u0441\u0442\u0430",
                new AnalyticsEvent.Builder()
                .setTitle(place.getName())
                .setLabel(AppLabels.placeTypeLabel(place.getType()))
                .build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_place_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        loadHeaderBackground();

        recyclerSessions.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter lives on the fragment, not the view. When only the view is recreated, the
        // old adapter and its items are reused, and hasNoBackStack is evaluated just once.
        if (adapter == null) {
            adapter = new PlaceCardAdapter(getContext(), hasNoBackStack());
        }
        recyclerSessions.setAdapter(adapter);

        appBarListener = new AppBarOffsetListener();
        appBarLayout.addOnOffsetChangedListener(appBarListener);

        toolbar.setTitle("");
        setupToolbar(toolbar);
        showSubtitle("");

        // A swipe reloads data instead of showing the central pending view; see
        // showContentPending.
        swipeRefreshLayout.setOnRefreshListener(this::requestRefresh);
    }

    /**
     * Запрос обновления по свайпу
     */
    private void requestRefresh() {
        getPresenter().loadData();
    }

    private void loadHeaderBackground() {
        Context context = getContext();
        // Skipped when the fragment is detached. The header is loaded at full screen width and at
        // the drawable's own bitmap height, so the resource must be a BitmapDrawable or the cast
        // fails.
        if (context != null) {
            Point screenSize = ViewUtils.getScreenSize(context);
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_background_card_place);
            ImageLoader.loadIntoGroup(context, R.drawable.ic_background_card_place, rootHeaderLinearLayout,
                    screenSize.x, drawable.getBitmap().getHeight()
            );
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // appBarListener is created in onViewCreated, so this relies on the menu being built after
        // the view exists.
        if (isAdded()) {
            // Collapsed bar: menu_place_card with a black favorite icon. Any other state: the
            // white variant with a white icon, matching the dark header image.
            boolean strictStyles = appBarListener.getState() == AppBarStateListener.ScrollState.COLLAPSED;
            inflater.inflate(strictStyles ? R.menu.menu_place_card : R.menu.menu_place_card_white, menu);
            menu.findItem(R.id.menu_favorites).setIcon(createFavoriteIcon(strictStyles));

            // Called on each menu build; whatever happens after that depends on the presenter.
            getPresenter().showOnce();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Both handled items return true so the event is consumed; other ids go to the base class.
        if (itemId == R.id.menu_map) {
            getPresenter().addCardItem();
            return true;
        } else if (itemId == R.id.menu_favorites) {
            getPresenter().loadFavorite();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCard(Place2 place) {
        textViewPlaceTitle.setText(place.getName());

        String metroName = place.getMetro();
        String address = place.getAddress();
        // Address line cases: metro and address give the combined format, only the address shows
        // it raw, and only the metro uses place_metro. When both are empty, the text view is left
        // unchanged.
        if (!TextUtils.isEmpty(metroName) && !TextUtils.isEmpty(address)) {
            textCinemaAddress.setText(getString(
                    R.string.place_metro_and_address, metroName, address));
        } else if (!TextUtils.isEmpty(address)) {
            textCinemaAddress.setText(address);
        } else if (!TextUtils.isEmpty(metroName)) {
            textCinemaAddress.setText(getString(R.string.place_metro, metroName));
        }

        // Routes card events to the presenter: a selected session launches it, refresh opens the
        // date picker, and an error opens the given item as a card.
        cardView.setListener(new CardEventRelay.CardEventListener() {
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
        });
    }

    @Override
    public void setProgress(boolean isFavorite) {
        this.isFavorite = isFavorite;
        // The menu is enabled only here. Until the presenter first reports the favorite flag, no
        // menu appears; afterwards, each call rebuilds it so createFavoriteIcon picks up the new
        // flag.
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showFavoriteResult(String subTitle, Boolean approve) {
        // A true approve gives the "added" message and false gives "removed", both formatted with
        // subTitle.
        String message = getString(approve
                ? R.string.favorite_place_added
                : R.string.favorite_place_removed, subTitle);

        showSnackbarWithDuration(message, 0, -1);
    }

    @Override
    public void showMessage(String message) {
        showSnackbar(message, 0);
    }

    @Override
    public void showCards(List<CardItem> items) {
        adapter.setItems(items);
        appBarLayout.invalidate();
    }

    @Override
    public void setViewState(ViewState viewState) {
        super.setViewState(viewState);
        // The central pending view is always hidden when the state changes. The swipe spinner
        // stops for every state except PENDING, so it keeps spinning during a swipe-triggered
        // load.
        contentPendingView.setVisibility(View.GONE);
        if (viewState != ViewState.PENDING) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showContentPending() {
        // During a swipe refresh the spinner is already visible, so the central pending view is
        // not shown as well.
        if (!swipeRefreshLayout.isRefreshing()) {
            contentPendingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSubtitle(String title) {
        toolbar.setTitle(title);

        // An empty title means the bar sits over the header image, so the navigation icon is
        // tinted white; any title switches it to black.
        int colorRes = TextUtils.isEmpty(title) ? R.color.white : R.color.black;
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(ContextCompat.getColor(getActivity(), colorRes), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public CardScreenListener getCardListener() {
        return (CardScreenListener) getActivity();
    }

    private static Fragment createPlaceFragment(Place2 place) {
        // CINEMA maps to CinemaPlaceFragment, CONCERT_HALL and SPORT_BUILDING share
        // ConcertsPlaceFragment, and THEATRE uses PlaceScheduleFragment. Any other type throws
        // UnsupportedPlaceTypeException.
        switch (place.getType()) {
            case CINEMA:
                return new CinemaPlaceFragment();
            case CONCERT_HALL:
            case SPORT_BUILDING:
                return new ConcertsPlaceFragment();
            case THEATRE:
                return new PlaceScheduleFragment();
            default:
                throw new UnsupportedPlaceTypeException("Unsupported place type: " + place.getType());
        }
    }

    private void showFavoritesTutorial() {
        // Highlights the favorites menu item in the toolbar, so that item must already be laid
        // out.
        com.getkeepsafe.taptargetview.TapTarget mine = com.getkeepsafe.taptargetview.TapTarget.forToolbarMenuItem(toolbar, R.id.menu_favorites, getString(R.string.favorites_tap_target_title),
                getString(R.string.favorites_tap_target_description))
                .outerCircleColor(R.color.kassa_brend_color)
                .outerCircleAlpha(0.95f)
                .targetCircleColor(R.color.white)
                .titleTextSize(20)
                .descriptionTextSize(12)
                .textColor(R.color.white)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.black)
                .drawShadow(true)
                .cancelable(true)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(60);
        com.getkeepsafe.taptargetview.TapTargetView.showFor(getActivity(), mine);
    }

    @Override
    public void showCardDetails() {
        // Deferred to the toolbar's next layout so the favorites item exists when the tutorial
        // looks it up.
        ViewLayoutUtils.runOnNextLayout(toolbar, this::showFavoritesTutorial);
    }

    @Override
    public boolean isContentLoaded() {
        // Loaded means the adapter holds a non-null, non-empty item list.
        return adapter.getItems() != null && !adapter.getItems().isEmpty();
    }

    @Override
    public void reloadContent() {
        // Collapses the app bar at once, without animation.
        appBarLayout.setExpanded(false, false);
    }

    private android.graphics.drawable.Drawable createFavoriteIcon(boolean isCollapsed) {
        Drawable drawable;
        // The active or inactive icon follows isFavorite, as set by setProgress. The tint follows
        // the bar state: black when collapsed, white otherwise.
        if (isFavorite) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_favorites_active);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_favorites_inactive);
        }
        drawable.setColorFilter(ContextCompat.getColor(getContext(), isCollapsed ? R.color.black : R.color.white),
                PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    private boolean hasNoBackStack() {
        // True when the activity's fragment back stack is empty; the adapter receives this flag.
        return getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    private class AppBarOffsetListener extends AppBarStateListener {

        @Override
        public void onStateChanged(ScrollState state) {
            // State changes are forwarded to the presenter only while the fragment is visible.
            if (!PlaceCardFragment.this.isVisible()) return;

            getPresenter().setSheetState(state);
        }

        @Override
        public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
            // применяем изменение прозрачности фона согласно положению appBar-a от 0 до 255
            super.onOffsetChanged(layout, verticalOffset);
            // totalScroll is negative, so the ratio runs from 0 (expanded, offset 0) to 1 (fully
            // collapsed). With a range of 200 and an offset of -50, the ratio is 0.25, alpha is
            // 191, and the header opacity is about 0.75.
            float totalScroll = -layout.getTotalScrollRange();
            float alphaD = 255 * (1f - (verticalOffset / totalScroll));
            int alpha = (int) alphaD;

            rootHeaderLinearLayout.setAlpha(alpha / 255f);
        }
    }
}
