/*
 * Drives the splash step of city detection for CityPresenter through the CityView callbacks. On
 * creation it is injected and restores three flags recording whether the permission request, the
 * location settings check and a settings resolution have happened, so a recreated fragment does
 * not repeat them. The settings check can launch a system dialog; when the fragment resumes
 * afterwards, the presenter detects location. A detected city appears in a snackbar whose change
 * action opens the city picker. Returning from the picker, or dismissing the snackbar, moves the
 * presenter on, and showCitySelector hides the splash in the hosting MainActivity.
 */
package ru.rambler.popcorn.sdk.presentation.screens.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.snackbar.Snackbar;

import ru.rambler.buyticket.utils.log.Logger;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.geo.util.SnackbarUtil;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;

public class SplashFragment extends MvpFragment implements CityView {

    /**
     * Set by injection in onCreate; showPermissionRationale calls checkSettings on it.
     */
    LocationTracker locationClient;
    LocationPermissions storage;

    /**
     * True from launching the settings resolution dialog until the next onResume, which consumes
     * it.
     */
    private boolean gpsResultReceived;
    /**
     * Limits the settings check to once, including across recreation through the saved state.
     */
    private boolean gpsDialogShown;
    /**
     * Set by requestLocationPermission and returned by isLocationServiceEnabled.
     */
    private boolean permissionDialogShown;

    private Snackbar snackbar;
    /**
     * One shared instance, so onSnackbarAction removes exactly the callback that showCity added.
     */
    private SnackbarCallback snackbarCallback = new SnackbarCallback();

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    public CityPresenter providePresenter() {
        return SdkComponentHolder.getComponent().getCityPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any presenter callback reaches showPermissionRationale.
        SdkComponentHolder.getComponent().injectSplashFragment(this);

        // Restores the flags written in onSaveInstanceState; on first creation the Bundle is null
        // and all three stay false.
        restoreState(savedInstanceState);

        Analytics.trackScreen(getResources().getString(R.string.ga_splash_screen));
        Analytics.trackEvent("Открыт стартовый экран (сплэш)");
    }

    @Override
    public boolean isLocationServiceEnabled() {
        // Reports only whether requestLocationPermission has been called, not a system setting.
        return permissionDialogShown;
    }

    @Override
    public void requestLocationPermission() {
        // Records the request without showing a system prompt.
        permissionDialogShown = true;
    }

    @Override
    public void showDetectedCity(City city, boolean isAutomatic) {
        showCity(city);
    }

    @Override
    public boolean hasLocationPermission() {
        // Returns false regardless of the system permission state.
        return false;
    }

    @Override
    public void showPermissionDenied() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.splash_geo_dialog, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvMessage.setText(getString(R.string.geo_custom_geo_request));
        // The dialog cannot be cancelled by back or outside taps, so the user must choose later or
        // settings.
        new AlertDialog.Builder(getContext(), R.style.BrendDialogTheme)
                .setNegativeButton(R.string.geo_later, this::onGeoLaterClicked)
                .setPositiveButton(R.string.geo_settings, this::onGeoSettingsClicked)
                .setView(view).setCancelable(false).create()
                .show();
    }

    private void onGeoLaterClicked(DialogInterface dialog, int i) {
        // Choosing later continues the flow the same way a permission result does.
        onPermissionsGranted();
    }

    private void onGeoSettingsClicked(DialogInterface dialog, int i) {
        ((CityPresenter) getPresenter()).openLocationSettings();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues only while attached, whatever the grant results are.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isAdded()) {
            onPermissionsGranted();
        }
    }

    public void onPermissionsGranted() {
        ((CityPresenter) getPresenter()).getRouter();
    }

    @Override
    public void showError(Throwable error) {
        // Kept in a field so showLoading can dismiss it when loading is shown again.
        snackbar = SnackbarUtil.showNoConnectionSnackbar(getView());
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the city picker, including cancel, moves on to the city selector.
        if (requestCode == 3254) {
            showCitySelector();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before detecting, so later resumes do not detect again.
        if (gpsResultReceived) {
            gpsResultReceived = false;
            ((CityPresenter) getPresenter()).detectLocation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreState.
        outState.putBoolean("BUNDLE_GPS_REQUEST_RESULTED", gpsResultReceived);
        outState.putBoolean("BUNDLE_PERMISSIONS_REQUEST_DIALOG", permissionDialogShown);
        outState.putBoolean("BUNDLE_GPS_REQUEST_DIALOG", gpsDialogShown);
    }

    @Override
    public void showLoading() {
        // isAdded prevents a dismiss after the fragment has left its activity.
        if (isAdded() && snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void showPermissionRationale() {
        if (!gpsDialogShown) {
            gpsDialogShown = true;
            locationClient.checkSettings(this::handleLocationSettingsResult);
        }
    }

    /**
     * Receives the outcome of locationClient.checkSettings. For example, a RESOLUTION_REQUIRED
     * status whose resolution launches sets gpsResultReceived, so onResume detects location after
     * the dialog closes.
     */
    private void handleLocationSettingsResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        int statusCode = status.getStatusCode();
        switch (statusCode) {
            // Here the system resolution dialog is launched. The flag is set once the launch
            // succeeds; if launching throws, location is detected at once. Any other status detects
            // location at once.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(getActivity(), 866);
                    gpsResultReceived = true;
                } catch (IntentSender.SendIntentException throwable) {
                    Logger.error(this, throwable.getMessage());
                    ((CityPresenter) getPresenter()).detectLocation();
                }
                break;
            default:
                ((CityPresenter) getPresenter()).detectLocation();
                break;
        }
    }

    public LocationTracker getLocationClient() {
        return locationClient;
    }

    /**
     * Each flag is read only when its key is present; otherwise it keeps its default of false.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("BUNDLE_PERMISSIONS_REQUEST_DIALOG")) {
                permissionDialogShown = savedInstanceState.getBoolean("BUNDLE_PERMISSIONS_REQUEST_DIALOG");
            }
            if (savedInstanceState.containsKey("BUNDLE_GPS_REQUEST_RESULTED")) {
                gpsResultReceived = savedInstanceState.getBoolean("BUNDLE_GPS_REQUEST_RESULTED");
            }
            if (savedInstanceState.containsKey("BUNDLE_GPS_REQUEST_DIALOG")) {
                gpsDialogShown = savedInstanceState.getBoolean("BUNDLE_GPS_REQUEST_DIALOG");
            }
        }
    }

    @Override
    public void showCitySelector() {
        // Requires the fragment to be hosted by MainActivity, since the activity is cast to hide
        // the splash.
        if (isAdded()) {
            ((CityPresenter) getPresenter()).trackScreen();
            ((MainActivity) getActivity()).hideSplash();
        }
    }

    public void openCityPicker() {
        if (isAdded()) {
            // The result arrives in onActivityResult under request code 3254.
            startActivityForResult(CityPickerActivity.createIntent(getContext()), 3254);
        }
    }

    @Override
    public void showCity(City city) {
        if (isAdded()) {
            // Each call shows a new short snackbar; this local shadows the field used by showError
            // and showLoading.
            Snackbar snackbar = SnackbarUtil.showSnackbar(getView(), getString(R.string.snackbar_city_selected, city.getName()), Snackbar.LENGTH_SHORT);
            snackbar.addCallback(snackbarCallback);
            snackbar.setAction(R.string.snackbar_change, view -> onSnackbarAction(snackbar, view));
            snackbar.show();
        }
    }

    private void onSnackbarAction(Snackbar snackbar, View view) {
        ((CityPresenter) getPresenter()).observableTransformer();
        // Removing the callback first keeps the dismissal caused by this action from running
        // singleTransformer, so only the picker path continues.
        snackbar.removeCallback(snackbarCallback);
        openCityPicker();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * A snackbar dismissed without its action, for example after its short timeout, tells the
     * presenter to continue.
     */
    private class SnackbarCallback extends Snackbar.Callback {

        @Override
        public void onDismissed(Snackbar transientBottomBar, int event) {
            super.onDismissed(transientBottomBar, event);
            if (isAdded()) {
                ((CityPresenter) getPresenter()).singleTransformer();
            }
        }
    }

}
