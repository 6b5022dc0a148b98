/*
 * Adjusts Google Maps views for the place screens by applying a raw JSON style resource to a map
 * and giving marker options a cinema or theatre pin bitmap. Each public styling or pin method
 * first checks a feature flag on AppState.features, so styling and custom pins do nothing while
 * their flag is off.
 */
package ru.rambler.kassa.sdk.geo.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.domain.vo.Place;

@Deprecated
public class MapHelper {

    private final Context context;

    public MapHelper(Context context) {
        this.context = context;
    }

    public void applyStyle(GoogleMap map) {
        if (AppState.features.isMapStylingEnabled()) {
            loadStyle(map);
        }
    }

    public void addPinToMarker(MarkerOptions marker, Place place) {
        if (AppState.features.isCustomPinsEnabled()) {
            setMarkerIcon(marker, getPinBitmap(place));
        }
    }

    /**
     * The custom-pin flag is checked again here, so a direct call is gated just like a call made
     * through addPinToMarker.
     */
    public void setMarkerIcon(MarkerOptions marker, Bitmap bitmap) {
        if (AppState.features.isCustomPinsEnabled()) {
            marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    /**
     * Only a type equal to the cinema type string picks the cinema pin; any other type, including
     * null, gets the theatre pin.
     */
    public Bitmap getPinBitmap(Place place) {
        int pinId = Place.PlaceType.CINEMA.str().equals(place.getType())
                ? R.drawable.pin_cinema
                : R.drawable.pin_theatres;
        return BitmapFactory.decodeResource(context.getResources(), pinId);
    }

    private void loadStyle(GoogleMap map) {
        try {
            // setMapStyle returns false when it cannot parse the style, and a missing raw resource
            // throws NotFoundException, which is caught below; both failures are only logged.
            boolean success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));

            if (!success) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }
    }
}
