package ru.rambler.popcorn.sdk.data.geo.location;

import android.content.Context;

import javax.a.a_2;

import ru.rambler.kassa.sdk.database.dao.CityDao;

/**
 * Each create() builds a new CityManager with its own empty listener list.
 */
public final class CityManagerFactory implements b.a.b_2<CityManager> {
    private final a_2<Context> contextProvider;

    private final a_2<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider;

    private final a_2<LocationPermissions> locationPermissionsProvider;

    private final a_2<CityDao> cityDaoProvider;

    @Override
    public Object a() {
        return this.create();
    }

    public CityManagerFactory(a_2<Context> contextProvider, a_2<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider, a_2<LocationPermissions> locationPermissionsProvider, a_2<CityDao> cityDaoProvider) {
        this.contextProvider = contextProvider;
        this.cityResolverProvider = cityResolverProvider;
        this.locationPermissionsProvider = locationPermissionsProvider;
        this.cityDaoProvider = cityDaoProvider;
    }


    public CityManager create() {
        return new CityManager(contextProvider.a(), cityResolverProvider.a(), locationPermissionsProvider.a(), cityDaoProvider.a());
    }

    /**
     * Only wraps the constructor. The providers are not called until create() runs.
     */
    public static CityManagerFactory create(a_2<Context> contextProvider, a_2<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider, a_2<LocationPermissions> locationPermissionsProvider, a_2<CityDao> cityDaoProvider) {
        return new CityManagerFactory(contextProvider, cityResolverProvider, locationPermissionsProvider, cityDaoProvider);
    }
}
