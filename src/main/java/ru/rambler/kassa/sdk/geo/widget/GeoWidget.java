/*
 * Compound view that decides which location prompt to show: the screen's location view, a
 * permission prompt, a GPS prompt or a detection-failed panel. refresh hides all of them and, when
 * geo is enabled, updateLocationState picks one from the saved city, the permission and provider
 * state and the last location. The static permissionAsked flag records that a prompt was shown, so
 * the next refresh with a provider on starts a city lookup, and startLocationLookup shows its
 * result. Each attached widget is kept in a weak static set, so refreshAll can update them all at
 * once.
 */
package ru.rambler.kassa.sdk.geo.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import rx.functions.Action1;
import rx.Subscription;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.geo.dialog.ProgressHelper;
import ru.rambler.kassa.sdk.geo.citypicker.CitiesActivity;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.geo.city.LocationPermissions;

/**
 * Checks the location permission, GPS state and location.
 *
 * Shows the views that allow the user to grant the required permission, turn GPS on or pick
 * a city. After the city is detected {@link GeoChangeListener#onGeoReady()} is called.
 */
@Deprecated
public class GeoWidget extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private so GeoWidgetInjector can set them; they are injected in initViews before any
     * view work.
     */
    CityDetector locationSource;
    LocationPermissions permissionHelper;
    CityRepository settings;

    /**
     * Static, so a prompt shown by any widget makes every widget start a lookup on its next
     * refresh with a provider on.
     */
    private static boolean permissionAsked = false;

    /**
     * The widgets on screen; all are refreshed when a city is found by location.
     */
    private static final Set<GeoWidget> attached = Collections.newSetFromMap(new WeakHashMap<>());

    private View permissionView;
    private View gpsView;
    private View geoFailView;
    private TextView gpsInfoText;
    private ProgressDialog progressDialog;
    /**
     * The current detectCity subscription; it is replaced on each lookup and cancelled on detach.
     */
    private Subscription subscription;

    private View locationView;
    private GeoChangeListener geoChangeListener;

    public GeoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setGeoChangeListener(GeoChangeListener geoChangeListener) {
        this.geoChangeListener = geoChangeListener;
    }

    /**
     * Clear static permission asked flag.
     */
    public static void clearPermissionAsked() {
        permissionAsked = false;
    }

    /**
     * Set view that should be shown after location is identified and ready to use.
     *
     * @param locationView view to show location state
     */
    public void setLocationView(View locationView) {
        this.locationView = locationView;
    }

    /**
     * Public method to re-check the state of GPS and location.
     */
    public void refresh() {
        // Everything is hidden first, so at most one of the panels ends up visible.
        hideAllViews();
        if (AppState.SdkFeatures.isGeoEnabled()) {
            updateLocationState();
        } else if (locationView instanceof Spinner) {
            locationView.setVisibility(GONE);
        }
    }

    private void updateLocationState() {
        Location location = locationSource.getLocation();

        // Only a saved city of type 1, or none yet, goes through the location checks; any other
        // type shows the location view at once.
        City saved = settings.getSavedCity();
        boolean followsLocation = saved == null || saved.getType() == 1;
        // A latitude of 0 or below counts as no location; for example, a fix at latitude -33 is
        // treated as missing.
        boolean hasLocation = followsLocation && location != null && location.getLatitude() > 0;
        boolean locationGranted = permissionHelper.isLocationAvailable();
        // With permission but no provider, a known location shows the location view, and otherwise
        // the GPS prompt appears. With a provider on, a pending prompt starts a lookup; otherwise
        // a known location shows the location view and a missing one shows the fail panel. Without
        // permission, the permission prompt appears.
        if (!followsLocation) {
            setLocationViewVisibility(VISIBLE);
        } else if (locationGranted) {
            if (!permissionHelper.isAnyProviderEnabled()) {
                if (hasLocation) {
                    setLocationViewVisibility(VISIBLE);
                } else {
                    // Marks that the user was prompted, so turning GPS on and refreshing leads to
                    // a lookup.
                    permissionAsked = true;
                    gpsView.setVisibility(VISIBLE);
                }
            } else {
                if (permissionAsked) {
                    // Cleared first: a location found at once refreshes this widget again.
                    clearPermissionAsked();
                    locationSource.requestLocation();
                    startLocationLookup();
                } else {
                    if (hasLocation) {
                        setLocationViewVisibility(VISIBLE);
                    } else {
                        geoFailView.setVisibility(VISIBLE);
                    }
                }
            }
        } else {
            permissionAsked = true;
            permissionView.setVisibility(VISIBLE);
        }
    }

    private void startLocationLookup() {
        // The previous lookup is cancelled so that only one result reaches handleResult.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        progressDialog = ProgressHelper.show(getContext());
        locationSource.requestLocation();
        // Each value from detectCity is cast to Boolean and treated as a success flag.
        subscription = locationSource.detectCity().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(Boolean success) {
                // hideAllViews also dismisses the progress dialog shown for this lookup.
                hideAllViews();
                if (!success) {
                    clearPermissionAsked();
                    geoFailView.setVisibility(VISIBLE);
                } else if (geoChangeListener != null) {
                    clearPermissionAsked();
                    refresh();
                    geoChangeListener.onGeoReady();
                }
            }
        });
    }

    public static void refreshAll() {
        // Iterates over a copy so the set can change while the widgets refresh.
        for (GeoWidget widget : new ArrayList<>(attached)) {
            widget.refresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Membership in the set follows window attachment: added here and removed on detach.
        attached.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached.remove(this);
        // Cancels a running lookup and its dialog so that no result arrives for a detached view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        dismissProgress();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The turnOffButton id is used in all three panels and always opens the city picker; that
        // branch needs the context to be an Activity for its cast.
        if (id == R.id.turnOnButton) {
            permissionHelper.openAppSettings();
        } else if (id == R.id.turnOffButton) {
            Activity context = (Activity) getContext();
            context.startActivity(CitiesActivity.createIntent(context));
        } else if (id == R.id.turnOnButtonGPS) {
            permissionHelper.openLocationSettings();
        }
    }

    public void setGPSItemName(int nameId) {
        Context context = getContext();
        String sourceString = context.getString(R.string.geolocation_gps);
        // geolocation_gps is a format string whose placeholder receives the text of nameId;
        // gpsInfoText exists only after initViews has run.
        gpsInfoText.setText(String.format(sourceString, context.getString(nameId)));
    }

    // region View initialization
    private void initViews() {
        // Injection comes first so the dependency fields are set before any refresh.
        AppComponents.getInstance().inject(this);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and then added below as a child of this layout.
        View root = inflater.inflate(
                R.layout.geo_location_turn_root, null);

        permissionView = root.findViewById(R.id.viewPermission);
        permissionView
                .findViewById(R.id.turnOnButton)
                .setOnClickListener(this);
        permissionView
                .findViewById(R.id.turnOffButton)
                .setOnClickListener(this);

        gpsView = root.findViewById(R.id.viewGPS);
        gpsView
                .findViewById(R.id.turnOnButtonGPS)
                .setOnClickListener(this);

        gpsView
                .findViewById(R.id.turnOffButton)
                .setOnClickListener(this);

        gpsInfoText = (TextView) gpsView.findViewById(R.id.tvGPSInfo);

        geoFailView = root.findViewById(R.id.viewGeoFail);

        geoFailView.findViewById(R.id.turnOffButton)
                .setOnClickListener(this);

        addView(root);
    }

    private void hideAllViews() {
        setLocationViewVisibility(View.GONE);
        permissionView.setVisibility(View.GONE);
        gpsView.setVisibility(View.GONE);
        geoFailView.setVisibility(View.GONE);
        dismissProgress();
    }

    private void dismissProgress() {
        // Only a dialog that is showing is cancelled, and the reference is cleared only in that
        // case.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    private void setLocationViewVisibility(int visibility) {
        // Does nothing when no location view has been set.
        if (locationView != null) {
            locationView.setVisibility(visibility);
        }
    }

    // endregion

    public interface GeoChangeListener {
        /**
         * Called after a successful lookup, once the widget has been refreshed.
         */
        void onGeoReady();
    }
}
