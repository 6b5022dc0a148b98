/*
 * Sets a BaseFragment's city repository and order coordinator from outside; it can write those
 * protected fields because it sits in the same package.
 */
package ru.rambler.kassa.sdk;

import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;

public final class BaseFragmentInjector {

    public static void setCityRepository(BaseFragment instance, CityRepository cityRepository) {
        instance.cityRepository = cityRepository;
    }

    public static void setOrderManager(BaseFragment instance, TicketOrderCoordinator orderManager) {
        instance.orderManager = orderManager;
    }
}
