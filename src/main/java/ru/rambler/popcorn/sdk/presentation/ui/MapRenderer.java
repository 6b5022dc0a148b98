/*
 * Drives a GoogleMap for place screens. It moves the camera either to the tracked user location or
 * to a place, drops a titled marker for a place, and can apply a map style from a raw resource.
 * Marker pins come from getPinBitmap by place type and are applied only while the custom-pins flag
 * in AppState is on; map styling depends on its own flag. Both camera paths use the same fixed
 * view: zoom 11, no tilt and a north-up bearing. moveCamera jumps there without animation.
 */
package ru.rambler.popcorn.sdk.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import ru.rambler.kassa.sdk.AppState;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.support.KassaLog;

public class MapRenderer {
    private final Context context;
    private final LocationTracker locationTracker;

    public MapRenderer(Context context, LocationTracker locationTracker) {
        this.context = context;
        this.locationTracker = locationTracker;
    }

    /**
     * The tracker's LatLng is read once per call, so later location changes do not move the
     * camera.
     */
    public void moveToCurrentLocation(GoogleMap map) {
        LatLng latLng = locationTracker.getLatLng();
        CameraPosition googleMap =
                new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(11.0F)
                        .tilt(0)
                        .bearing(0)
                        .build();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(googleMap);
        map.moveCamera(update);
    }

    public void showPlace(GoogleMap map, Place2 place) {
        LatLng latLng = new LatLng(place.getLatitude(), place.getLongitude());
        CameraPosition googleMap =
                new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(11.0F)
                        .tilt(0)
                        .bearing(0)
                        .build();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(googleMap);
        map.moveCamera(update);
        // setMarkerIcon runs before addMarker because the options are read when the marker is
        // created.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(place.getTitle());
        setMarkerIcon(markerOptions, place);
        map.addMarker(markerOptions);
    }

    public void applyMapStyleIfEnabled(GoogleMap map) {
        if (AppState.features.isMapStylingEnabled()) {
            setMapStyle(map);
        }
    }

    /**
     * Decodes the pin only when the flag is on; the overloads below check the same flag again, so
     * each still honours it when called on its own.
     */
    public void setMarkerIcon(MarkerOptions options, Place2 place) {
        if (AppState.features.isCustomPinsEnabled()) {
            setMarkerIcon(options, getPinBitmap(place));
        }
    }

    public void setMarkerIcon(MarkerOptions options, BitmapDescriptor icon) {
        if (AppState.features.isCustomPinsEnabled()) {
            options.icon(icon);
        }
    }

    public void setMarkerIcon(MarkerOptions options, Bitmap bitmap) {
        if (AppState.features.isCustomPinsEnabled()) {
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    /**
     * Decodes a new Bitmap on every call. CINEMA gets the cinema pin, while THEATRE and every
     * other type fall back to the theatre pin; a null type would throw from the switch.
     */
    public Bitmap getPinBitmap(Place2 place) {
        Bitmap bitmap;
        switch (place.getType()) {
            case CINEMA:
                bitmap =
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_cinema);
                break;
            case THEATRE:
                bitmap =
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_theatres);
                break;
            default:
                bitmap =
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_theatres);
        }
        return bitmap;
    }

    /**
     * Both failures are only logged. setMapStyle returns false when the JSON does not parse, and a
     * missing raw resource throws NotFoundException, which is caught. In either case the map keeps
     * its current style.
     */
    private void setMapStyle(GoogleMap map) {
        try {
            boolean success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));
            if (!success) {
                KassaLog.debug("MapsActivityRaw: Style parsing failed.");
            }
        } catch (Resources.NotFoundException exception) {
            KassaLog.debug("MapsActivityRaw: Can't find style " + exception.getMessage());
        }
    }

    // Reuses the given marker while the place type, and so its pin, stays the same
    public PlaceMarker getOrCreateMarker(PlaceMarker marker, Place2 place) {
        // Example: a marker built for a CINEMA place is reused for any other CINEMA place, even
        // one with a different location or title, while a THEATRE place gets a new PlaceMarker and
        // a newly decoded icon.
        if (marker != null && marker.matches(place)) {
            return marker;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(getPinBitmap(place));
        return new PlaceMarker(icon, place);
    }

    /**
     * Pairs an icon with the place it was made for; matches compares only place types with ==.
     */
    static public class PlaceMarker {
        private final BitmapDescriptor icon;
        private final Place2 place;

        public PlaceMarker(BitmapDescriptor icon, Place2 place) {
            this.icon = icon;
            this.place = place;
        }

        public BitmapDescriptor getIcon() {
            return icon;
        }

        public boolean matches(Place2 other) {
            return place.getType() == other.getType();
        }
    }
}
