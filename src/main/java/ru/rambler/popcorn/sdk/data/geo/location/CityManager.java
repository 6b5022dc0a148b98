/*
 * Wraps the city DAO to read the saved, detected, last known and listed cities, and to switch the
 * current city. Each SQLException is sent to ErrorReporter and replaced by a fallback (null, an
 * empty list, false or the saved city) instead of being thrown. saveCity is where the current city
 * changes: it demotes the previously saved city, marks the new one current, saves both and then
 * notifies the registered listeners. The saved city also picks the localized empty-events message
 * and tab title.
 */
package ru.rambler.popcorn.sdk.data.geo.location;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.rambler.kassa.events.ErrorReporter;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.ui.DatabaseException;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.util.CityResolver;

public class CityManager {
    private final Context context;
    private final CityResolver cityResolver;
    private final LocationPermissions locationPermissions;
    private final CityDao cityDao;
    /**
     * A plain ArrayList, so adding or removing a listener from inside onCityChanged during
     * saveCity's loop would throw ConcurrentModificationException; null entries are skipped when
     * notifying.
     */
    private List<CityChangeListener> listeners;

    public CityManager(Context context, CityResolver cityResolver,
                       LocationPermissions locationPermissions, CityDao cityDao) {
        this.context = context;
        this.listeners = new ArrayList<>();
        this.cityResolver = cityResolver;
        this.locationPermissions = locationPermissions;
        this.cityDao = cityDao;
    }

    public void addListener(CityChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CityChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns null both when no saved row exists and when the query fails, so callers cannot tell
     * the two apart.
     */
    public City getSavedCity() {
        try {
            return cityDao.findSaved();
        } catch (SQLException e) {
            ErrorReporter.report(new DatabaseException(e));
            return null;
        }
    }

    public List<City> getAllCities() {
        try {
            // The Integer array holds ids handed to findCities; here it is empty, while
            // getCityChoices passes the chosen city's id.
            return cityDao.findCities(new Integer[0]);
        } catch (SQLException e) {
            ErrorReporter.report(new DatabaseException(e));
            return Collections.emptyList();
        }
    }

    /**
     * The stored detected city is only read when location permission is held; a null result or a
     * query error falls through to resolving the coordinates (0, 0).
     */
    public City getDetectedCity() {
        if (locationPermissions.hasPermission()) {
            try {
                City detected = cityDao.findDetected();
                if (detected != null) return detected;
            } catch (SQLException e) {
                ErrorReporter.report(new DatabaseException(e));
            }
        }

        return cityResolver.resolve(0.0D, 0.0D);
    }

    public void clearCity() {
        // Goes through saveCity, so the previous city is demoted and listeners fire just as for
        // any other switch.
        saveCity(cityResolver.resolve(0.0D, 0.0D));
    }

    public void restoreCity() {
        saveCity(getLastKnownCity());
    }

    public City getLastKnownCity() {
        try {
            return cityDao.findLastKnown();
        } catch (SQLException e) {
            ErrorReporter.report(new DatabaseException(e));
            // On a query error the currently saved city is used instead, which may itself be null.
            return getSavedCity();
        }
    }

    /**
     * Returns true when the new city differs from the previously saved one, and false when it is
     * equal or a database error occurs.
     */
    public boolean saveCity(City city) {
        City oldCity;

        try {
            oldCity = getSavedCity();

            if (oldCity != null) {
                // The old row loses its current mark before the new one gets it, so it no longer
                // reads as the saved current city.
                oldCity.clearCurrent();

                // Only a valid old city has its type reset to 0; an invalid one keeps its type.
                if (!City.isInvalid(oldCity)) {
                    oldCity.setType(0);
                }

                cityDao.save(oldCity);
            }

            city.markCurrent();
            cityDao.save(city);

            // Listeners run only after both saves succeed; an exception before this point skips
            // notification entirely.
            for (CityChangeListener listener : listeners) {
                if (listener != null) listener.onCityChanged();
            }

            // With no prior saved city, city.equals(null) is false, so the switch is reported as a
            // change.
            return !city.equals(oldCity);
        } catch (SQLException e) {
            ErrorReporter.report(new DatabaseException(e));
            return false;
        }
    }

    /**
     * Saves the row without marking it current or notifying listeners; LocationTracker uses this
     * when the current city is not of type 1.
     */
    public void persistCity(City detectedCity) {
        try {
            cityDao.save(detectedCity);
        } catch (SQLException e) {
            ErrorReporter.report(new DatabaseException(e));
        }
    }

    public String getEmptyEventsMessage() {
        City city = getSavedCity();
        // A missing saved city, or one where isTypeOne is true, selects the "near" string;
        // otherwise the city name is formatted in.
        return city == null || city.isTypeOne() ? context.getResources().getString(R.string.empty_events_near)
            : context.getResources().getString(R.string.empty_events_in_city,
            city.getName());
    }

    public String getEventsTabTitle(String tabTitle) {
        City city = getSavedCity();
        String cityName = city != null ? city.getName() : null;

        // Same rule as getEmptyEventsMessage; cityName is only used on the branch where city is
        // non-null.
        return city == null || city.isTypeOne()
            ? context.getResources().getString(R.string.events_tab_near_template, tabTitle)
            : context.getResources().getString(R.string.events_tab_template, tabTitle, cityName);
    }

    // Falls back to the saved city when no detected city is available; the chosen city goes first.
    public List<City> getCityChoices() {
        // getDetectedCity and getSavedCity already swallow their own errors, so this catch mainly
        // covers findCities.
        try {
            City detectedCity = getDetectedCity();

            if (City.isInvalid(detectedCity)) {
                detectedCity = getSavedCity();
            }

            if (City.isInvalid(detectedCity)) {
                return cityDao.findCities(new Integer[0]);
            } else {
                List<City> cities = cityDao.findCities(new Integer[]{detectedCity.getId()});
                // The list returned by findCities must be mutable for add(0, ...) to work; the
                // chosen city is placed first.
                cities.add(0, detectedCity);
                return cities;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            ErrorReporter.report(new DatabaseException(ex));
            return Collections.emptyList();
        }
    }

    /**
     * Called with no arguments after each successful saveCity, so listeners re-read whatever state
     * they need, as LocationTracker does.
     */
    public interface CityChangeListener {
        void onCityChanged();
    }
}
