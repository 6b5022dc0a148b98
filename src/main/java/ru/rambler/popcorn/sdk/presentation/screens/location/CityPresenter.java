/*
 * Decides which city the app starts with, using a saved choice, the device location or a default,
 * and tells CityView what to show. onStart2 calls checkLocationState, which refreshes the account
 * session in the background, then either saves the preset city or resolves the saved one. A
 * missing or type-1 city leads through permission and location-service checks to detection. There
 * the server's current city is kept if it is close enough; otherwise the nearest city from a
 * refreshed list is saved. Several paths call singleTransformer, which shows loading, hides the
 * splash and schedules FallbackTask to make sure some city is saved before opening the selector.
 */
package ru.rambler.popcorn.sdk.presentation.screens.location;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import rx.Subscriber;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.events.ErrorReporter;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.api.services.core.CityRepository;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.events.model.NoCitySelectedEvent;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;

public class CityPresenter
    extends BasePresenter<CityView>
    implements NetworkState.NetworkStateListener {

  private final LocationPermissions permissions;
  private final CityManager cityStorage;
  private final CityRepository cityService;
  private final LocationTracker locationProvider;
  private final NetworkState networkMonitor;
  private final AccountService locationApi;
  private final AppPreferences tracker;
  /**
   * Posted on the main looper with a delay. It is removed before each reschedule and in
   * observableTransformer.
   */
  private final Runnable fallbackTask;
  private final Handler handler;

  /**
   * Stays true until the first network callback or a failed city refresh. While true,
   * onNetworkAvailable does not rerun the check.
   */
  private boolean firstRun = true;

  public CityPresenter(final LocationPermissions permissions, final CityManager cityStorage,
                       final CityRepository cityService, final LocationTracker locationProvider,
                       final NetworkState networkMonitor, final AccountService locationApi,
                       final AppPreferences tracker) {
    super();
    this.permissions = permissions;
    this.cityStorage = cityStorage;
    this.cityService = cityService;
    this.locationProvider = locationProvider;
    this.networkMonitor = networkMonitor;
    this.locationApi = locationApi;
    this.tracker = tracker;
    this.fallbackTask = new FallbackTask();
    // Bound to the main looper, so the fallback runs on the UI thread whichever thread scheduled
    // it.
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void clearSubscriptions() {
    super.clearSubscriptions();
    // Stopping network callbacks and cancelling a pending fallback here keeps either from reaching
    // the view after teardown.
    this.networkMonitor.removeListener(this);
    this.observableTransformer();
  }

  public void observableTransformer() {
    this.handler.removeCallbacks(this.fallbackTask);
  }

  @Override
  public void onStart2() {
    super.onStart2();
    this.checkLocationState();
  }

  @Override
  public void onResume2() {
    super.onResume2();
    // Added on each resume and removed in clearSubscriptions.
    this.networkMonitor.addListener(this);
  }

  public void singleTransformer() {
    this.getView2().showLoading();
    // Removing first keeps at most one fallback pending, so repeated calls push the deadline to
    // 1300 ms after the latest call.
    this.handler.removeCallbacks(this.fallbackTask);
    // if nothing is chosen in time, the fallback task picks the default city
    this.handler.postDelayed(this.fallbackTask, 1300L);
    this.trackScreen();
  }

  public void getRouter() {
    // With permission, the code checks whether location can be used. Without it, the server's
    // current city is selected.
    final boolean b = this.permissions.hasPermission();
    if (b) {
      this.checkLocationAccess();
    } else {
      this.selectNearestCity();
    }
  }

  private void checkLocationState() {
    // All three callbacks are empty, so the session refresh neither blocks nor changes the city
    // flow, even when it fails.
    this.subscribeWithSchedulers(this.locationApi.refreshSession(), (Subscriber) new Subscriber<Object>() {

      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(final Throwable t) {
      }

      @Override
      public void onNext(final Object o) {
      }
    });
    final boolean b = this.permissions.hasSavedLocation();
    // When hasSavedLocation is true, the preset city overwrites any stored city and location
    // detection is skipped.
    if (b) {
      this.useDefaultCity();
    } else {
      this.resolveSavedCity();
    }
  }

  private void useDefaultCity() {
    this.cityStorage.saveCity(AppState.CityProvider.getPresetCity());
    this.singleTransformer();
  }

  private void resolveSavedCity() {
    City city = this.cityStorage.getSavedCity();
    if (city == null) {
      this.loadCitiesByLocation();
    } else {
      this.loadCityList();
      // A saved city is resolved right away, without waiting for the city list request.
      this.onCityResolved(city);
    }
  }

  private void loadCityList() {
    this.subscribeWithSchedulers(this.cityService.getCities(), (Subscriber) new Subscriber<List<City>>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(final Throwable t) {
        t.printStackTrace();
      }

      @Override
      public void onNext(final List<City> list) {
        this.onCitiesLoaded(list);
      }

      public void onCitiesLoaded(final List<City> list) {
      }
    });
  }

  private void loadCitiesByLocation() {
    this.subscribeWithSchedulers(this.cityService.refreshCities(), (Subscriber) new Subscriber<List<City>>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(final Throwable t) {
        // Clearing firstRun here lets the next network-available callback retry the whole check.
        CityPresenter.this.getView2().showError(t);
        CityPresenter.this.firstRun = false;
      }

      @Override
      public void onNext(final List<City> list) {
        this.onCitiesRefreshed(list);
      }

      public void onCitiesRefreshed(final List<City> list) {
        // Any successful refresh continues as if no city were saved, which leads to the permission
        // check.
        CityPresenter.this.onCityResolved(null);
      }
    });
  }

  private void checkLocationAccess() {
    // If the view reports permission granted but location turned off, a rationale is shown;
    // otherwise detection starts.
    if (this.getView2().hasLocationPermission() && !this.permissions.isLocationEnabled()) {
      this.getView2().showPermissionRationale();
    } else {
      this.detectLocation();
    }
  }

  public void detectLocation() {
    this.subscribe(this.locationProvider.waitForLocation(), rx.observers.Subscribers.create(this::onLocationEnabledChanged));
    this.locationProvider.startListening();
  }

  private void onLocationEnabledChanged(final Boolean b) {
    // true means a location is available, so the server's current city is checked against it.
    // false falls back to the server's current city without that distance check.
    if (b) {
      this.checkNearestCity();
    } else {
      this.selectNearestCity();
    }
  }

  public void openLocationSettings() {
    this.permissions.openAppSettings();
  }

  private void onCityResolved(final City city) {
    // Type 1 is what loadCitiesNear sets on a detected city. Such a city is checked again against
    // location instead of being accepted.
    if (city == null || city.getType() == 1) {
      this.askForLocationPermission();
    } else {
      this.singleTransformer();
    }
  }

  private void askForLocationPermission() {
    // When permission is missing and the location service is already on, nothing further happens
    // here. Otherwise ensurePermissions decides between requesting permission from the fragment
    // and showing the denied state.
    if (!this.permissions.hasPermission()) {
      if (!this.getView2().isLocationServiceEnabled()) {
        final boolean b3 = this.permissions.ensurePermissions(this.getView2().getFragment().getActivity());
        if (b3) {
          this.permissions.requestPermission(this.getView2().getFragment());
          this.getView2().requestLocationPermission();
        } else {
          this.getView2().showPermissionDenied();
        }
      }
    } else {
      this.checkLocationAccess();
    }
  }

  private void checkNearestCity() {
    this.subscribeWithSchedulers(this.cityService.getCurrentCity(), (Subscriber) new Subscriber<City>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(final Throwable t) {
        // If the server's current city can't be fetched, the nearest city is picked from a fresh
        // list using the device position.
        CityPresenter.this.loadCitiesNear(CityPresenter.this.locationProvider.getLatLng());
      }

      @Override
      public void onNext(final City city) {
        this.checkDistance(city);
      }

      public void checkDistance(final City city) {
        final long distance = CityPresenter.this.locationProvider.distanceTo(city.getLatitude(), city.getLongitude());
        // Example: a distance of 50000 keeps the current city and calls singleTransformer. A
        // distance of 90000 searches nearby cities. Units are whatever distanceTo returns.
        if (distance < 70000L) {
          CityPresenter.this.singleTransformer();
        } else {
          CityPresenter.this.loadCitiesNear(CityPresenter.this.locationProvider.getLatLng());
        }
      }
    });
  }

  private void loadCitiesNear(final LatLng latLng) {
    this.subscribeWithSchedulers(this.cityService.refreshCities(), (Subscriber) new Subscriber<List<City>>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(final Throwable t) {
        final City e = AppState.CityProvider.getDefaultCity();
        CityPresenter.this.saveCity(e);
        CityPresenter.this.getView2().showDetectedCity(e, true);
      }

      @Override
      public void onNext(final List<City> list) {
        this.handleNearbyCities(list);
      }

      public void handleNearbyCities(final List<City> list) {
        // The scan picks the smallest nonzero distance, starting from the first city. Example:
        // distances 5000, 0 and 3000 give the third city, because 0 is skipped and 3000 < 5000.
        // With a null latLng the first city is taken without comparing.
        if (list != null && !list.isEmpty()) {
          City city = list.get(0);
          if (latLng != null) {
            long distance = CityPresenter.this.locationProvider.distanceTo(city.getLatitude(), city.getLongitude());
            for (int i = 1; i < list.size(); ++i) {
              final City city2 = list.get(i);
              final long distance2 = CityPresenter.this.locationProvider.distanceTo(city2.getLatitude(), city2.getLongitude());
              if (distance2 < distance && distance2 != 0L) {
                distance = distance2;
                city = city2;
              }
            }
          }
          // Marking the detected city type 1 before saving routes it through onCityResolved's
          // location check on later starts.
          city.setType(1);
          CityPresenter.this.saveCity(city);
          // If any listed city has type 0, the detected city is shown for confirmation with the
          // flag false. Otherwise the selector opens.
          if (CityPresenter.this.hasUnconfirmedCity(list)) {
            CityPresenter.this.getView2().showDetectedCity(city, false);
          } else {
            CityPresenter.this.getView2().showCitySelector();
          }
        } else {
          // A null or empty list saves the default city and shows it with the flag true, the same
          // as a failed refresh.
          final City e = AppState.CityProvider.getDefaultCity();
          CityPresenter.this.saveCity(e);
          CityPresenter.this.getView2().showDetectedCity(e, true);
        }
      }
    });
  }

  private boolean hasUnconfirmedCity(final List<City> list) {
    for (final City city : list) {
      // An empty list gives false, and the first type-0 city ends the loop.
      if (city.getType() == 0) {
        return true;
      }
    }
    return false;
  }

  private void selectNearestCity() {
    this.subscribeWithSchedulers(this.cityService.getCurrentCity(), (Subscriber) new Subscriber<City>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(final Throwable t) {
        // On failure the default city is saved and shown.
        CityPresenter.this.selectCity(AppState.CityProvider.getDefaultCity());
      }

      @Override
      public void onNext(final City city) {
        this.onCityChosen(city);
      }

      public void onCityChosen(final City city) {
        CityPresenter.this.selectCity(city);
      }
    });
  }

  private void saveCity(final City city) {
    this.cityStorage.saveCity(city);
    // Every save also puts the view into its loading state.
    this.getView2().showLoading();
  }

  private void selectCity(final City city) {
    this.saveCity(city);
    this.getView2().showCity(city);
  }

  private void ensureDefaultCity() {
    final City savedCity = this.cityStorage.getSavedCity();
    // The code only acts when nothing is saved. It reports NoCitySelectedEvent with every known
    // city, then saves the default, so an existing choice is never replaced.
    if (savedCity == null) {
      ErrorReporter.report(new NoCitySelectedEvent(this.cityStorage.getAllCities()));
      this.cityStorage.saveCity(AppState.CityProvider.getDefaultCity());
    }
  }

  @Override
  public void onNetworkAvailable() {
    // The first call only clears firstRun. Later calls, or any call after a failed refresh, rerun
    // the whole check and show loading.
    if (!this.firstRun) {
      this.checkLocationState();
      this.getView2().showLoading();
    }
    this.firstRun = false;
  }

  public void trackScreen() {
    this.tracker.hideSplash();
  }

  private class FallbackTask implements Runnable {

    /**
     * Runs 1300 ms after the latest singleTransformer call unless cancelled first, then ensures a
     * city exists before opening the selector.
     */
    @Override
    public void run() {
      CityPresenter.this.ensureDefaultCity();
      CityPresenter.this.getView2().showCitySelector();
    }
  }

}
