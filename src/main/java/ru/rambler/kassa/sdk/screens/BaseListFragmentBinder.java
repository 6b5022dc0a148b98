/*
 * Static setters that let code outside the class assign BaseListFragment's package-private
 * geoLocator and cityLocator fields, which the geo header and section rows rely on.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.locator.GeoLocator;

public final class BaseListFragmentBinder<T extends DomainObject> {

    public static <T extends DomainObject> void setGeoLocator(BaseListFragment<T> f, GeoLocator value) {
        f.geoLocator = value;
    }

    public static <T extends DomainObject> void setCityLocator(BaseListFragment<T> f, CityDetector value) {
        f.cityLocator = value;
    }
}
