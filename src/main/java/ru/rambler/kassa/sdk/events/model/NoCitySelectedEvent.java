package ru.rambler.kassa.sdk.events.model;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.City;

/**
 * Reported when a screen finds no saved city: carries the cities known at that moment.
 */
public class NoCitySelectedEvent extends Exception {

    public NoCitySelectedEvent(List<City> cities) {
        super("No saved city; known cities: " + cities);
    }
}
