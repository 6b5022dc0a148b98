/*
 * Shows a Google map with a marker for each place passed in through the arguments, and opens a
 * place card when a marker's info window is tapped. newInstance puts the places and type into the
 * arguments. onCreate copies the places into the static list and sets the activity title from the
 * type. onCreateView inflates, binds and injects, and onViewCreated attaches a child
 * SupportMapFragment and asks for the map. When the map arrives, onMapAvailable styles it and
 * drawMarkers adds the markers, recording each one in markerPlaces so the info window and click
 * handlers can find its place.
 */
package ru.rambler.popcorn.sdk.presentation.screens.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.ui.MapRenderer;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;

public class MapFragment extends MvpFragment implements OnMapReadyCallback, MapView {

    // Shared between instances; refilled from the arguments in onCreate
    private static final List<Place2> places = new ArrayList<>();

    /**
     * These three injected fields are set in onCreateView and first read when the map arrives,
     * after the view exists.
     */
    MapRenderer mapTracker;
    LocationPermissions mapHelper;
    LocationTracker cinemaRepository;

    private GoogleMap googleMap;
    /**
     * Links each added marker to its place; filled only by drawMarkers and read by the info window
     * adapter and the click handler.
     */
    private final Map<Marker, Place2> markerPlaces = new HashMap<>();

    public BasePresenter singleTransformer() {
        return getPresenter();
    }

    /**
     * Obtains the presenter from the SDK component rather than constructing it here.
     */
    public MapPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getMapPresenter();
    }

    /**
     * The places list goes into the arguments as is, so a null list makes onCreate skip the copy
     * and leave the title unchanged.
     */
    public static MapFragment newInstance(String type, ArrayList<Place2> places) {
        MapFragment fragment = new MapFragment();

        Bundle extras = new Bundle();
        extras.putSerializable("extra_places", places);
        extras.putString("extra_type", type);
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the title is cleared; with arguments but no places, both the static
        // list and the title stay as they were.
        if (getArguments() != null) {
            if (getArguments().getSerializable("extra_places") != null) {
                places.clear();
                places.addAll((ArrayList<Place2>) getArguments().getSerializable("extra_places"));
                updateTitle(getArguments().getString("extra_type"));
            }
        } else {
            resetTitle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);
        SdkComponentHolder.getComponent().injectMapFragment(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A SupportMapFragment restored under the tag "map" is reused, so recreating the view does
        // not add a second map.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag("map");

        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, mapFragment, "map");
            fragmentTransaction.commit();
            // Applies the add at once instead of on a later pass, so the child fragment is
            // attached before getMapAsync is called.
            getChildFragmentManager().executePendingTransactions();
        }

        // Passes onMapAvailable as the callback, so the map is delivered there rather than to
        // onMapReady.
        mapFragment.getMapAsync(this::onMapAvailable);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    }

    /**
     * Stores the map first, because drawMarkers reads the field.
     */
    private void onMapAvailable(GoogleMap googleMap) {
        this.googleMap = googleMap;
        mapTracker.applyMapStyleIfEnabled(googleMap);
        drawMarkers();
    }

    private void drawMarkers() {
        mapHelper.enableMyLocation(googleMap, this.getActivity());
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(true);

        // Centers on the location reported by cinemaRepository at zoom 11, flat and facing north;
        // moveCamera jumps there without animation.
        CameraUpdate update = buildCameraUpdate(cinemaRepository.getLatLng());
        googleMap.moveCamera(update);

        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default info window frame and makes the map ask
                // getInfoContents for the inner view.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // The header is the marker title, which drawMarkers set to the place name, and the
                // second line is the place address.
                Place2 place = markerPlaces.get(marker);
                View root = View.inflate(getActivity(), R.layout.item_map_info, null);
                UiUtils.setChildText(root, R.id.tvHeader, marker.getTitle());
                UiUtils.setChildText(root, R.id.tvAdress, place.getAddress());
                return root;
            }
        });

        googleMap.setOnInfoWindowClickListener(this::onInfoWindowClick);

        for (Place2 place : places) {
            double latitude = place.getLatitude();
            double longitude = place.getLongitude();
            // Places without coordinates get no marker
            if (latitude == 0 && longitude == 0) {
                continue;
            }

            LatLng cinemaCoords = new LatLng(latitude, longitude);
            MarkerOptions positionMarker = new MarkerOptions()
                    .position(cinemaCoords)
                    .title(place.getName());
            // mapTracker chooses the marker icon from the place before the marker is added.
            mapTracker.setMarkerIcon(positionMarker, place);
            Marker marker = googleMap.addMarker(positionMarker);
            // Only drawn places are recorded, so places skipped for zero coordinates never reach
            // the click handler.
            markerPlaces.put(marker, place);
        }
    }

    private void onInfoWindowClick(Marker marker) {
        // Logs the click first, then opens the card for the marker's place with parent screen
        // value 1.
        Analytics.trackEvent("maps_click_2");
        Place2 place = markerPlaces.get(marker);
        CardActivity.startWithParentScreen(getActivity(), place, 1);
    }

    /**
     * Builds an absolute camera position; for example, latLng 55.75, 37.62 gives that point at
     * zoom 11 with tilt and bearing 0.
     */
    public CameraUpdate buildCameraUpdate(LatLng latLng) {
        return CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(11f)
                        .tilt(0f)
                        .bearing(0f)
                        .build());
    }

    private void updateTitle(String type) {
        // Maps the type to a title: "theaters" gives map_screen_theatre, while "eventplaces" and
        // any unknown type both give map_screen_places.
        switch (type) {
            case "cinemas":
                getActivity().setTitle(getString(R.string.map_screen_cinema));
                break;
            case "theaters":
                getActivity().setTitle(getString(R.string.map_screen_theatre));
                break;
            case "concerthalls":
                getActivity().setTitle(getString(R.string.map_screen_concert_hall));
                break;
            case "eventplaces":
                getActivity().setTitle(getString(R.string.map_screen_places));
                break;
            default:
                getActivity().setTitle(getString(R.string.map_screen_places));
        }
    }

    /**
     * Used when the fragment has no arguments, leaving the activity with an empty title.
     */
    private void resetTitle() {
        getActivity().setTitle("");
    }

}
