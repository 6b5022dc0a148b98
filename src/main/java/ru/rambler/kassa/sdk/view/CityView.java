/*
 * City list screen contract adding selection, load state and refresh to DataView.
 */
package ru.rambler.kassa.sdk.view;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.City;

public interface CityView extends DataView<List<City>> {

    void selectCity(City city);
    boolean isLoaded();

    void refresh();
}
