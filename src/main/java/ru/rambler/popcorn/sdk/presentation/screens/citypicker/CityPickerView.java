/*
 * View contract for the city picker: it supplies the filter query, shows matches or an empty
 * result, and closes after a city is saved.
 */
package ru.rambler.popcorn.sdk.presentation.screens.citypicker;

import java.util.List;

import ru.rambler.kassa.ui.base.StateView;
import ru.rambler.popcorn.sdk.data.model.City2;

public interface CityPickerView extends StateView {

    String getQuery();

    void showCities(List<City2> cities);

    void showNoCitiesFound();

    void closeScreen();

}
