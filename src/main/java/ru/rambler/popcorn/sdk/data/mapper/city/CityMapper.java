/*
 * The mapper converts between City and the picker's City2 wrapper. toCityItem gives a wrapper
 * whose current flag starts false.
 */
package ru.rambler.popcorn.sdk.data.mapper.city;

import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.popcorn.sdk.data.model.City2;

public class CityMapper {

    public City toCity(City2 item) {
        return item.getCity();
    }

    public City2 toCityItem(City city) {
        return new City2(city);
    }
}
