package ru.rambler.popcorn.sdk.data.model;

import ru.rambler.kassa.sdk.domain.vo.City;

/**
 * A city of the city picker, marked when it is the city the user has chosen.
 */
public class City2 {

    private final City city;
    private boolean current;

    public City2(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }

    public String getName() {
        return city.getName();
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
