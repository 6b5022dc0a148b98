/*
 * Holds the seven collaborators a checkout component is built with: an Android Context, the API
 * service, the mapper, the retry-handler provider, a Placeholder, the CityDetector and the
 * NetworkState. Each one is assigned once in the constructor to a final field, and the class
 * declares no methods.
 */
package ru.rambler.kassa.sdk.api.services.core;

import android.content.Context;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.ui.Placeholder;

public class CheckoutService {

    private final Context context;
    private final ApiService apiService;
    private final ApiMapper domainConverter;
    private final RetryHandlerProvider schedulerProvider;
    private final Placeholder settingsStorage;
    private final CityDetector locationProvider;
    private final NetworkState networkStateMonitor;

    /**
     * Stores each argument exactly as given. Nothing is checked for null here, so a null argument
     * is kept as the field value.
     */
    public CheckoutService(Context context,
                           ApiService apiService,
                           ApiMapper domainConverter,
                           RetryHandlerProvider schedulerProvider,
                           Placeholder settingsStorage,
                           CityDetector locationProvider,
                           NetworkState networkStateMonitor) {
        this.context = context;
        this.apiService = apiService;
        this.domainConverter = domainConverter;
        this.schedulerProvider = schedulerProvider;
        this.settingsStorage = settingsStorage;
        this.locationProvider = locationProvider;
        this.networkStateMonitor = networkStateMonitor;
    }

}
