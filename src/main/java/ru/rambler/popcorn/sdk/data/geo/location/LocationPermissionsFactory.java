package ru.rambler.popcorn.sdk.data.geo.location;

import android.content.Context;

import javax.a.a_2;

import ru.rambler.kassa.sdk.storage.AppPreferences;

public final class LocationPermissionsFactory implements b.a.b_2<LocationPermissions> {
    private final a_2<Context> contextProvider;

    private final a_2<AppPreferences> appPreferencesProvider;

    @Override
    public Object a() {
        return this.create();
    }

    public LocationPermissionsFactory(a_2<Context> contextProvider, a_2<AppPreferences> appPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }


    public LocationPermissions create() {
        return new LocationPermissions(contextProvider.a(), appPreferencesProvider.a());
    }

    public static LocationPermissionsFactory create(a_2<Context> contextProvider, a_2<AppPreferences> appPreferencesProvider) {
        return new LocationPermissionsFactory(contextProvider, appPreferencesProvider);
    }
}
