/*
 * Shows the places of one schedule card as pins on a Google map, and opens a place card when a
 * pin's info window is tapped. onCreate reads the card from the arguments and hands it to
 * EventMapPresenter. When the child SupportMapFragment delivers the map, the presenter styles it,
 * draws the pins, and calls showMap back, so the fragment adds the info window adapter and click
 * listener after the pins exist. Each info window is filled by asking the presenter for the pin's
 * item by position and binding it with pinBinder. The pinBinder and injector fields are
 * package-private and are not set in this class; both must hold values before onViewCreated and
 * showMap use them.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import ru.rambler.buyticket.utils.IconTint;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.exception.BindingException;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenListener;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder.MapSchedulePinBinder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model.ScheduleCard;
import ru.rambler.popcorn.sdk.support.KassaLog;

public class EventMapInfoFragment extends MvpFragment<EventMapPresenter> implements AppComponent.CardScheduleListener, EventMapView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    MapSchedulePinBinder pinBinder;

    AppComponent injector;

    /**
     * The card travels as a Serializable under "key_entity", the same key onCreate reads back. The
     * fragment arguments therefore carry it when the system recreates the fragment.
     */
    public static Fragment newInstance(ScheduleCard entity) {
        Fragment fragment = new EventMapInfoFragment();

        Bundle args = new Bundle();
        args.putSerializable("key_entity", entity);
        fragment.setArguments(args);

        return fragment;
    }

    public EventMapPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getEventMapPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SdkComponentHolder.getComponent().injectEventMapInfoFragment(this);
        // The entity reaches the presenter here, ahead of the start callback, because
        // EventMapPresenter.onStart2 reads its schedule title and drawPins reads its session
        // groups.
        ScheduleCard entity = (ScheduleCard) getArguments().getSerializable("key_entity");
        getPresenter().setEntity(entity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_event_map_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        // The map arrives asynchronously. presentMap forwards it to the presenter, which draws the
        // pins and only then calls showMap.
        mapFragment.getMapAsync(this::presentMap);

        toolbar.setTitle("");
        setupToolbar(toolbar);
        IconTint.tintNavigationIcon(toolbar, getResources().getColor(R.color.toolbar_navigation_icon_color));

        // Registers this fragment as a CardScheduleListener on the injected AppComponent.
        injector.addListener(this);
    }

    private void presentMap(GoogleMap map) {
        getPresenter().onMapReady(map);
    }

    @Override
    public void showMap(GoogleMap map) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        map.setOnInfoWindowClickListener(this::onMarkerClick);
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the map's default window frame and takes the body from
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View view = inflater.inflate(R.layout.item_map_schedule_pin, null);

                try {
                    // The item is found by exact marker position. If nothing matches, the
                    // presenter throws BindingException; it is reported and null is returned, so
                    // the map shows its default contents instead.
                    FeaturedItem item = getPresenter().findPinItem(marker.getPosition());
                    pinBinder.bind(view, item);
                } catch (BindingException e) {
                    KassaLog.report(e);
                    return null;
                }
                return view;
            }
        });

    }

    private void onMarkerClick(Marker marker) {
        getPresenter().onMarkerClick(marker);
    }

    @Override
    public CardScreenListener getRouter() {
        // The hosting activity must implement CardScreenListener, or this cast throws
        // ClassCastException.
        return (CardScreenListener) getActivity();
    }

    @Override
    public void showTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void onDestroyView() {
        // The child map fragment is removed before the view is torn down. commitAllowingStateLoss
        // lets the removal go through even after the state has been saved.
        getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.map)).commitAllowingStateLoss();
        super.onDestroyView();
    }

    @Override
    public void applyTheme(ThemeColors colors, ColorSchemeExtra scheme) {
        toolbar.setBackgroundColor(colors.getBackgroundColor());
        toolbar.setTitleTextColor(colors.getTitleTextColor());
    }

    public BasePresenter singleTransformer() {
        return createPresenter();
    }
}
