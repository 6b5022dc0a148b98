/*
 * Tracks the user's city and location. Construction loads the saved city, turns its coordinates
 * into the current location, registers a listener with the location source and starts a location
 * request. Each fix is resolved to a city through the finder and stored through the repository.
 * The repository's change callback reloads city and location from what is saved. Lookup results
 * are pushed as booleans into a replaying subject, which detectCity reads once with a timeout.
 */
package ru.rambler.kassa.sdk.geo.city;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import rx.Scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ru.rambler.kassa.sdk.common.errors.NoLocationException;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.geo.finder.CityFinder;
import ru.rambler.kassa.sdk.geo.location.LocationSource;
import ru.rambler.kassa.sdk.geo.widget.GeoWidget;

@Deprecated
public class CityDetector {

    private final CityRepository repository;
    private final CityFinder cityFinder;
    private final LocationSource locationSource;
    private final LocationPermissions permissions;
    private Location location;
    private Scheduler scheduler = rx.schedulers.Schedulers.io();
    private Scheduler mainScheduler = rx.android.schedulers.AndroidSchedulers.mainThread();
    /**
     * Replays its latest value to late subscribers, so a result pushed before detectCity
     * subscribes is still seen.
     */
    private rx.subjects.Subject<Boolean, Boolean> resultSubject = rx.subjects.BehaviorSubject.create();
    private City city;

    public CityDetector(CityRepository repository, LocationSource locationSource, LocationPermissions permissions, CityFinder cityFinder) {
        this.repository = repository;
        this.locationSource = locationSource;
        this.permissions = permissions;
        this.cityFinder = cityFinder;
        // Loading first gives city and location their saved values before any fix arrives; the
        // listener is set before requestLocation so an early result is not lost.
        loadCity();
        LocationListener listener = new LocationListener();
        locationSource.setListener(listener);
        locationSource.requestLocation();
        CityDetector detector = this;
        // Any city the repository saves, including through setCity from the listener below,
        // reloads the city and location fields.
        repository.setListener(() -> detector.loadCity());
    }

    public rx.Observable<Boolean> detectCity() {
        // Takes the first value from the subject current at call time, or false if none arrives
        // within 4 seconds; e.g. a fix after 5 seconds yields false. Subscribes on the io
        // scheduler and delivers on the main thread.
        return resultSubject.timeout(4L, TimeUnit.SECONDS, rx.Observable.just(false))
                .first()
                .subscribeOn(scheduler)
                .observeOn(mainScheduler);
    }

    public boolean isCityDefined() {
        return city != null && city.getType() == 1;
    }

    public int distanceMetersTo(double latitude, double longitude) {
        if (isCityDefined()) {
            Location point = new Location("");
            point.setLatitude(latitude);
            point.setLongitude(longitude);
            // distanceTo gives a float in metres, truncated here: 1234.7 becomes 1234. The 0 below
            // reads the same as a real zero distance.
            return (int) location.distanceTo(point);
        } else {
            return 0;
        }
    }

    public void requestLocation() {
        // Each request gets a fresh subject: it keeps this request's result for a later
        // detectCity, and none left from an earlier lookup.
        resultSubject = rx.subjects.BehaviorSubject.create();
        locationSource.requestLocation();
    }

    public Location getLocation() {
        return location;
    }

    public rx.Observable<Location> observeLocation() {
        // fromCallable defers the check to subscription time, so each subscriber sees the location
        // as it is then, not when this method ran.
        return rx.Observable.fromCallable(new Callable<Location>() {
            @Override
            public Location call() throws Exception {
                // Fails when there is no location or one of its coordinates is zero.
                if (location == null || location.getLongitude() == 0 || location.getLatitude() == 0) {
                    throw new NoLocationException();
                }
                return location;
            }
        });
    }

    public LatLng getLatLng() {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public boolean hasPermission() {
        return permissions.isLocationAvailable();
    }

    public boolean isLocationEnabled() {
        return permissions.isLocationAvailable() && permissions.isAnyProviderEnabled();
    }

    /**
     * Synchronized because it runs from the constructor, the repository callback and the location
     * listener; when nothing is saved, city becomes null but the previous location stays.
     */
    private synchronized void loadCity() {
        city = repository.getSavedCity();
        if (city != null) {
            location = new Location(city.getName());
            location.setLongitude(city.getLongitude());
            location.setLatitude(city.getLatitude());
        }
    }

    private class LocationListener implements LocationSource.Listener {
        @Override
        public void onLocationChanged(Location loc) {
            City prev = repository.getCurrentCity();
            City found = cityFinder.findCity(loc.getLatitude(), loc.getLongitude(), prev.getTimestamp());
            // The found city becomes the selected one only when none is selected or the selected one has type 1.
            if (CityDetector.this.city == null || CityDetector.this.city.getType() == 1) {
                repository.setCity(found);
                // setCity has already fired the repository callback that reloads; this reloads
                // again before the widgets refresh and true is emitted.
                loadCity();
                GeoWidget.refreshAll();
                resultSubject.onNext(true);
            } else {
                // Only stored, not selected, and nothing is emitted, so a waiting detectCity falls
                // back to false after its timeout.
                repository.insertCity(found);
            }
        }
        
        @Override
        public void onLocationFailed() {
            // Emitting false lets a waiting detectCity finish at once instead of waiting out its
            // timeout.
            resultSubject.onNext(false);
        }
    }
}
