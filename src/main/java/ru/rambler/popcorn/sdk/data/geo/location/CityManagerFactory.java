/*
 * Dagger factory that builds a new CityManager on every get() or create() call, pulling each of
 * the four dependencies from its provider at that moment. The static create only wraps the
 * providers and constructs nothing. No instance is cached here, so any sharing of a CityManager
 * has to come from the component that uses this factory.
 */
package ru.rambler.popcorn.sdk.data.geo.location;

import android.content.Context;

import javax.inject.Provider;

import ru.rambler.kassa.sdk.database.dao.CityDao;

public final class CityManagerFactory implements dagger.internal.Factory<CityManager> {
    private final Provider<Context> contextProvider;

    private final Provider<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider;

    private final Provider<LocationPermissions> locationPermissionsProvider;

    private final Provider<CityDao> cityDaoProvider;

    @Override
    public CityManager get() {
        return this.create();
    }

    public CityManagerFactory(Provider<Context> contextProvider, Provider<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider, Provider<LocationPermissions> locationPermissionsProvider, Provider<CityDao> cityDaoProvider) {
        this.contextProvider = contextProvider;
        this.cityResolverProvider = cityResolverProvider;
        this.locationPermissionsProvider = locationPermissionsProvider;
        this.cityDaoProvider = cityDaoProvider;
    }


    public CityManager create() {
        // Provider order must match the CityManager constructor: context, resolver, permissions,
        // then DAO.
        return new CityManager(contextProvider.get(), cityResolverProvider.get(), locationPermissionsProvider.get(), cityDaoProvider.get());
    }

    public static CityManagerFactory create(Provider<Context> contextProvider, Provider<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider, Provider<LocationPermissions> locationPermissionsProvider, Provider<CityDao> cityDaoProvider) {
        return new CityManagerFactory(contextProvider, cityResolverProvider, locationPermissionsProvider, cityDaoProvider);
    }
}
