/*
 * Shows a full-screen map of places with location controls. onCreate injects the dependencies and
 * waits for the layout's map fragment, and the ready callback stores the map, styles it and calls
 * setupMap. setupMap centres the map on the detected position, installs an info window adapter and
 * a click listener, and adds a marker for each place in the static places list that has
 * coordinates. It records each Marker-to-Place pair in markerPlaces, where both listeners look up
 * the place behind a marker.
 */
package ru.rambler.kassa.sdk.geo.map.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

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

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.BaseActivity;
import ru.rambler.kassa.sdk.CinemaActivity;
import ru.rambler.kassa.sdk.TheathreActivity;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.LocationPermissions;
import ru.rambler.kassa.sdk.geo.map.MapHelper;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.UiUtils;

@Deprecated()
public class PlacesMapActivity extends BaseActivity {

    /**
     * Injected in onCreate, this gives the start position for the camera.
     */
    CityDetector placesProvider;
    /**
     * Injected, this turns on the my-location layer and reports whether location may be shown.
     */
    LocationPermissions locationHelper;
    MapHelper markerHelper;

    /**
     * Because the list is static, its contents are shared by every instance of this activity and
     * outlive each one; setupMap reads it once per map.
     */
    private static final List<Place> places = new ArrayList<>();

    private GoogleMap map;
    /**
     * The keys are the Marker objects returned by addMarker, so lookups only find markers that
     * were added in setupMap.
     */
    private final Map<Marker, Place> markerPlaces = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_places_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before getMapAsync so that markerHelper and the other fields are set
        // before the ready callback can use them.
        AppComponents.getInstance().inject(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_wrap);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                PlacesMapActivity.this.map = googleMap;
                markerHelper.applyStyle(googleMap);
                setupMap();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission result can arrive before the map is ready, which is why map is checked
        // for null. The request code and the grant results are ignored, and availability is
        // checked again instead.
        if (map != null && locationHelper.isLocationAvailable()) {
            map.setMyLocationEnabled(true);
        }
    }

    private void setupMap() {
        locationHelper.enableMyLocation(map, this);

        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(true);
        settings.setZoomControlsEnabled(true);

        // The camera starts at the detector's position rather than at any place, at zoom 11
        // through buildCameraUpdate.
        LatLng latLng = placesProvider.getLatLng();
        CameraUpdate cameraUpdate = buildCameraUpdate(latLng);
        map.moveCamera(cameraUpdate);

        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                Place place = markerPlaces.get(marker);

                // A view is inflated on each call; the marker title fills the header and the Place
                // from markerPlaces fills the address.
                View view = View.inflate(PlacesMapActivity.this, R.layout.item_map_info, null);
                UiUtils.setChildText(view, R.id.tvHeader, marker.getTitle());
                UiUtils.setChildText(view, R.id.tvAdress, place.getAddress());

                return view;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame, so the map asks getInfoContents
                // for the inner content instead.
                return null;
            }
        });
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Place place = markerPlaces.get(marker);
                Intent intent;
                // Any type other than the cinema string opens the theatre screen. The place is
                // passed under "data", the same key PlaceInfoFragment reads from its host's
                // intent, and "info" is set to false.
                if (!Place.PlaceType.CINEMA.str().equals(place.getType())) {
                    intent = new Intent(PlacesMapActivity.this, TheathreActivity.class);
                } else {
                    intent = new Intent(PlacesMapActivity.this, CinemaActivity.class);
                }
                intent.putExtra("data", place);
                intent.putExtra("info", false);
                CommonUtils.startIntentIfResolvable(PlacesMapActivity.this, intent);
            }
        });

        for (Place place : places) {
            double lat = place.getLat();
            double lng = place.getLng();
            // Places at exactly 0,0 count as having no coordinates and get no marker, so
            // markerPlaces holds only the places that are drawn.
            if (lat == 0 && lng == 0) continue;

            LatLng geo = new LatLng(lat, lng);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(geo)
                    .snippet(place.getDisplayAddress())
                    .title(place.getTitle());
            markerHelper.addPinToMarker(markerOptions, place);

            Marker marker = map.addMarker(markerOptions);
            markerPlaces.put(marker, place);
        }
    }

    /**
     * Gives the same framing as PlaceInfoFragment's marker view: zoom 11, no tilt and north up.
     */
    public CameraUpdate buildCameraUpdate(LatLng location) {
        return CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(location)
                .zoom(11)
                .tilt(0)
                .bearing(0)
                .build());
    }
}
