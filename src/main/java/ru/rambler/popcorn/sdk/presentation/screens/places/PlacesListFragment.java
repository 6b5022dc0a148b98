/*
 * Shows a swipe-refreshable list of places of one type, such as cinemas or theaters, taken from
 * the TYPE argument. The presenter pushes rows through showItems and view state through
 * setViewState, and asks the fragment to open a place card or a map of places. Row taps and swipe
 * refreshes go back to the presenter. The type also drives analytics, and SHOW_PICTURE removes the
 * recycler padding and is what isFlatList reports.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.PlaceTypeEvent;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.EventsListView;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapActivity;
import ru.rambler.popcorn.sdk.presentation.screens.places.holder.PlaceClickListener;

public class PlacesListFragment extends StateViewFragment implements EventsListView, PlacesView {

    @BindView(R.id.button_retry)
    Button buttonRetry;

    @BindView(R.id.refresher)
    SwipeRefreshLayout refresher;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Made once in onCreate and attached to each new RecyclerView, so its items outlast a rebuilt
     * view.
     */
    private PlacesAdapter adapter;

    private String type;
    private boolean showPicture;

    /**
     * Hands the base class getPresenter rather than a new presenter; PlacesFragment overrides this
     * to use createPresenter.
     */
    public BasePresenter providePresenter() {
        return getPresenter();
    }

    public static PlacesListFragment newInstance(String type) {
        return newInstanceWithPicture(type, false);
    }

    public PlacesPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getPlacesPresenter();
    }

    public static PlacesListFragment newInstanceWithPicture(String type, boolean needShowPictures) {
        PlacesListFragment placesListFragment = new PlacesListFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        args.putBoolean("SHOW_PICTURE", needShowPictures);
        placesListFragment.setArguments(args);
        return placesListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PlacesAdapter(new PlaceClickHandler());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // A pull to refresh reloads through the presenter, and setViewState stops the spinner once
        // loading leaves PENDING.
        refresher.setOnRefreshListener(this::refreshPlaces);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The arguments are read here, not in onCreate, so type is null until the view exists.
        // getCategoryId and trackScreen rely on it being set.
        type = getArguments().getString("TYPE");
        showPicture = getArguments().getBoolean("SHOW_PICTURE");

        // With pictures the recycler loses its layout padding; without them the padding from the
        // layout stays.
        if (showPicture) {
            recyclerView.setPadding(0, 0, 0, 0);
        }

    }

    private void refreshPlaces() {
        ((PlacesPresenter) getPresenter()).loadData();
    }

    @Override
    public void trackScreen() {
        trackScreen(type);
    }

    @Override
    public void showItems(List<IntWrapper> items) {
        adapter.setItems(items);
    }

    @Override
    public void setViewState(ViewState state) {
        super.setViewState(state);
        // Only states other than PENDING stop the spinner, so it keeps spinning while a reload
        // runs; the null check covers calls that arrive while refresher is not bound.
        if (state != ViewState.PENDING && refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    @Override
    public void openPlace(Place2 place) {
        CardActivity.start(getActivity(), place);
    }

    @Override
    public void showPlaces(List<Place2> places) {
        Analytics.trackEvent("maps_click_3");
        // The map gets the current type as its category, along with the places the presenter
        // passed.
        MapActivity.start(getActivity(), getCategoryId(), places);
    }

    @Override
    public String getCategoryId() {
        return type;
    }

    @Override
    public boolean isFlatList() {
        // Reports the SHOW_PICTURE argument, so a list with pictures counts as flat.
        return showPicture;
    }

    private void trackScreen(String category) {
        // Sends a fixed event with the type's display label, then a screen name from resources.
        // Example: type "theaters" takes the second label in getTypeName and the ga_theatre_list
        // string; any type not listed falls to the default case of both switches.
        Analytics.trackEventWithData("\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0441\u043f\u0438\u0441\u043a\u0430 \u043c\u0435\u0441\u0442",
                new PlaceTypeEvent(getTypeName(category)));
        switch (category) {
            case "cinemas":
                Analytics.trackScreen(getResources().getString(R.string.ga_cinema_list));
                break;
            case "theaters":
                Analytics.trackScreen(getResources().getString(R.string.ga_theatre_list));
                break;
            case "concerthalls":
                Analytics.trackScreen(getResources().getString(R.string.ga_concerthalls_list));
                break;
            case "eventplaces":
                Analytics.trackScreen(getResources().getString(R.string.ga_other_places_list));
                break;
            default:
                Analytics.trackScreen(getResources().getString(R.string.ga_unknown));
        }
    }

    private String getTypeName(String category) {
        // Maps each of the four known types to a fixed label for the event and any other type to
        // the default label; switching on a null category throws NullPointerException.
        switch (category) {
            case "cinemas":
                return "\u041a\u0438\u043d\u043e\u0442\u0435\u0430\u0442\u0440";
            case "theaters":
                return "\u0422\u0435\u0430\u0442\u0440";
            case "concerthalls":
                return "\u041a\u043e\u043d\u0446\u0435\u0440\u0442\u043d\u044b\u0439 \u0437\u0430\u043b";
            case "eventplaces":
                return "\u041c\u0435\u0441\u0442\u043e";
            default:
                return "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e";
        }
    }

    /**
     * Given to the adapter in onCreate; it forwards each tapped place to the presenter's
     * onPlaceClick.
     */
    private class PlaceClickHandler implements PlaceClickListener {

        @Override
        public void onPlaceClick(Place2 place) {
            ((PlacesPresenter) getPresenter()).onPlaceClick(place);
        }

    }

}
