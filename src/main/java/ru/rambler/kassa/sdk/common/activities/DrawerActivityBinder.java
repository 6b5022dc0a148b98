/*
 * Lets code outside the activity class set the package-private city repository field of a drawer
 * activity.
 */
package ru.rambler.kassa.sdk.common.activities;

import ru.rambler.kassa.sdk.geo.city.CityRepository;

public final class DrawerActivityBinder {
    public static void setCityRepository(BaseDrawerActivity activity,
                                         CityRepository cityRepository) {
        activity.cityRepo = cityRepository;
    }
}
