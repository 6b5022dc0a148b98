/*
 * Keeps the current city and a last known Location in step with the city store and the location
 * provider. The constructor loads the saved city, hooks a callback into the provider, connects it
 * and subscribes to city changes, so every saveCity reruns restoreCity. A received location is
 * resolved to a city: when no city is current or the current one has type 1, it becomes the saved
 * city and true is pushed to waiters; otherwise it is only persisted. waitForLocation turns the
 * next push, or a timeout, into one boolean on the main thread.
 */
package ru.rambler.popcorn.sdk.data.geo.location;

import android.location.Location;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.model.LatLng;

import rx.Scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ru.rambler.kassa.sdk.common.errors.NoLocationException;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.popcorn.sdk.data.location.LocationProvider;

public class LocationTracker {
    private final CityManager cityManager;
    private final LocationProvider locationProvider;
    private final ru.rambler.popcorn.sdk.data.geo.util.CityResolver cityResolver;
    private final Scheduler scheduler = rx.schedulers.Schedulers.io();
    private final Scheduler observeScheduler = rx.android.schedulers.AndroidSchedulers.mainThread();
    /**
     * A PublishSubject keeps no past value, so only subscribers present at the moment of a push
     * receive it.
     */
    private final rx.subjects.Subject<Boolean, Boolean> permissionSubject = rx.subjects.PublishSubject.create();
    private City currentCity;
    private Location lastLocation;

    public LocationTracker(CityManager cityManager, LocationProvider locationSource, ru.rambler.popcorn.sdk.data.geo.util.CityResolver cityResolver) {
        this.cityManager = cityManager;
        this.locationProvider = locationSource;
        this.cityResolver = cityResolver;

        // Runs before connect, so the callback's check of currentCity sees the saved city.
        restoreCity();
        locationSource.setCallback(new TrackerCallback());
        locationSource.connect();

        cityManager.addListener(() -> restoreCity());
    }

    // Falls back to false when no location result arrives within 4 seconds.
    public rx.Observable<Boolean> waitForLocation() {
        return permissionSubject
            .timeout(4L, TimeUnit.SECONDS, rx.Observable.just(false))
            .first()
            .subscribeOn(scheduler)
            .observeOn(observeScheduler);
    }

    public boolean isLocationDetected() {
        // Only type 1 counts; a saved city of any other type gives false, and distanceTo then
        // returns 0.
        return currentCity != null && currentCity.getType() == 1;
    }

    public int distanceTo(double latitude, double longitude) {
        if (isLocationDetected()) {
            Location placeLocation = new Location("");
            placeLocation.setLatitude(latitude);
            placeLocation.setLongitude(longitude);
            // Distance in metres, truncated to int, measured from lastLocation, which restoreCity
            // builds from the saved city's coordinates.
            return (int) lastLocation.distanceTo(placeLocation);
        } else {
            return 0;
        }
    }

    public void checkSettings(ResultCallback<LocationSettingsResult> googleApiClient) {
        locationProvider.checkLocationSettings(googleApiClient);
    }

    public void startListening() {
        locationProvider.connect();
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public rx.Observable<Location> getLocationAsync() {
        return rx.Observable.fromCallable((Callable<Location>) this::requireLocation);
    }

    private Location requireLocation() throws Exception {
        // A zero latitude or longitude counts as no location, so the observable errors with
        // NoLocationException.
        if (lastLocation == null || lastLocation.getLongitude() == 0 || lastLocation.getLatitude() == 0) {
            throw new NoLocationException();
        } else {
            return lastLocation;
        }
    }

    public LatLng getLatLng() {
        return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    /**
     * Synchronized because the constructor, the city listener and the location callback all call
     * it; if no city is saved, lastLocation keeps its previous value.
     */
    private synchronized void restoreCity() {
        currentCity = cityManager.getSavedCity();

        if (currentCity != null) {
            lastLocation = new Location(currentCity.getName());
            lastLocation.setLongitude(currentCity.getLongitude());
            lastLocation.setLatitude(currentCity.getLatitude());
        }
    }

    private class TrackerCallback implements LocationProvider.LocationCallback {
        @Override
        public void onLocationReceived(Location location) {
            City city = cityManager.getDetectedCity();
            City detectedCity = cityResolver.resolve(location.getLatitude(), location.getLongitude(), city.getTimestamp());

            if (currentCity == null || currentCity.getType() == 1) {
                cityManager.saveCity(detectedCity);
                // The saveCity listener has already called restoreCity, so this reloads the same
                // saved city once more before waiters are told.
                restoreCity();
                permissionSubject.onNext(true);
            } else {
                // persistCity neither marks the city current nor notifies listeners, so
                // currentCity and lastLocation stay unchanged.
                cityManager.persistCity(detectedCity);
            }
        }

        @Override
        public void onLocationUnavailable() {
            // Current waiters get false at once instead of waiting for the timeout.
            permissionSubject.onNext(false);
        }
    }
}
