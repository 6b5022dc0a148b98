/*
 * Callbacks that CityPresenter uses to drive the city screen. They cover display requests for
 * loading, errors, single cities and the selector, queries about permission and location-service
 * state, and access to the hosting fragment for permission requests.
 */
package ru.rambler.popcorn.sdk.presentation.screens.location;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.ui.base.ResourceProvider;

public interface CityView extends ResourceProvider {

    void showCitySelector();

    void showError(Throwable throwable);

    void showCity(City city);

    /**
     * The flag is true when the shown city is the default one rather than a detected city.
     */
    void showDetectedCity(City city, boolean isOfDefault);

    boolean hasLocationPermission();

    boolean isLocationServiceEnabled();

    void requestLocationPermission();

    Fragment getFragment();

    void showPermissionDenied();

    void showLoading();

    void showPermissionRationale();

}
