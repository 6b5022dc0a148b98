/*
 * Dagger factory that builds a new LocationPermissions on each get() or create(), taking the
 * context and app preferences from their providers at call time; the static create only stores the
 * providers. Each built instance keeps its own lazily fetched LocationManager.
 */
package ru.rambler.popcorn.sdk.data.geo.location;

import android.content.Context;

import javax.inject.Provider;

import ru.rambler.kassa.sdk.storage.AppPreferences;

public final class LocationPermissionsFactory implements dagger.internal.Factory<LocationPermissions> {
    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    @Override
    public LocationPermissions get() {
        return this.create();
    }

    public LocationPermissionsFactory(Provider<Context> contextProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }


    public LocationPermissions create() {
        // Argument order follows the LocationPermissions constructor.
        return new LocationPermissions(contextProvider.get(), appPreferencesProvider.get());
    }

    public static LocationPermissionsFactory create(Provider<Context> contextProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new LocationPermissionsFactory(contextProvider, appPreferencesProvider);
    }
}
