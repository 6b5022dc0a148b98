/*
 * Binds a city spinner to CityRepository. bindSpinner snapshots the repository's cities, shows
 * their names, preselects the saved city, and only then installs a selection listener. A
 * placeholder entry (one that isInvalid accepts, or one with a negative id) asks the listener to
 * open the city list. A new real city is saved, after which CityDetector asks for the location
 * again and the listener hears of the change.
 */
package ru.rambler.kassa.sdk.geo.locator;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.geo.listener.GeoLocatorListener;

/**
 * The city a list screen shows its content for: fills a spinner with the recent cities, the
 * saved one selected, and saves the city the user picks.
 */
public class GeoLocator {

    private final CityRepository cityRepository;
    private final CityDetector cityDetector;

    public GeoLocator(CityRepository cityRepository, CityDetector cityDetector) {
        this.cityRepository = cityRepository;
        this.cityDetector = cityDetector;
    }

    public void bindSpinner(Spinner spinner, Context context, GeoLocatorListener listener) {
        // A copy, so the listener's positions keep matching what the adapter shows.
        final List<City> cities = new ArrayList<>(cityRepository.getCities());
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            // A null name becomes an empty string, so names and cities stay the same length and
            // share indexes.
            names.add(city.getName() != null ? city.getName() : "");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Cleared first so that a listener from an earlier bind does not react to the new adapter
        // or selection.
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(adapter);
        final int selected = cities.indexOf(cityRepository.getSavedCity());
        if (selected >= 0) {
            spinner.setSelection(selected, false);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                City city = cities.get(position);
                if (City.isInvalid(city) || city.getId() < 0) {
                    listener.onCityPickRequested();
                } else if (position != selected && cityRepository.setCity(city)) {
                    cityDetector.requestLocation();
                    listener.onGeoSelected();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
