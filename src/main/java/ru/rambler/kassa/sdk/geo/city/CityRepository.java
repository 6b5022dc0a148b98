/*
 * Reads and writes cities through the DAO and supplies the lists shown to the user: recent cities
 * with the current one placed near the top, nearby cities, or all of them. The current city is the
 * detected one when location access is available, otherwise the finder's nearest city to (0, 0).
 * setCity moves the current mark from the saved city to a new one and notifies the single
 * registered listener. SQL errors are reported and replaced by null, an empty list or false.
 */
package ru.rambler.kassa.sdk.geo.city;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import ru.rambler.kassa.events.ErrorReporter;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.ui.DatabaseException;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.geo.finder.CityFinder;

@Deprecated
public class CityRepository {

    /**
     * Number of recent cities fetched, and the list size at which getCities appends the finder's
     * more-cities item.
     */
    public static final Long DEFAULT_LIMIT = 5L;

    private final DatabaseHelper database;
    private final CityDao cityDao;
    private final CityFinder cityFinder;
    private final LocationPermissions locationPermissions;
    /**
     * Only one listener is held; setting another replaces it.
     */
    private CityChangeListener listener;

    public CityRepository(CityFinder cityFinder, LocationPermissions locationPermissions,
                          DatabaseHelper database, CityDao cityDao) {
        this.cityFinder = cityFinder;
        this.locationPermissions = locationPermissions;
        this.database = database;
        this.cityDao = cityDao;
    }

    public void setListener(CityChangeListener listener) {
        this.listener = listener;
    }

    public City getSavedCity() {
        try {
            return cityDao.findSaved();
        } catch (SQLException e) {
            ErrorReporter.report(new DatabaseException(e));
            return null;
        }
    }

    public List<City> getCities() {
        List<City> list = loadCitiesWithSelected();
        // The size counts the current city inserted by loadCitiesWithSelected; e.g. 4 recent
        // cities plus a current one not among them makes 5, so the extra item is appended.
        if (list.size() >= DEFAULT_LIMIT) {
            list.add(cityFinder.getMoreCitiesItem());
        }
        return list;
    }

    private List<City> loadCitiesWithSelected() {
        try {
            List<City> list = cityDao.getRecent(DEFAULT_LIMIT);
            City current = getCurrentCity();
            // Unless the current city is already first, it is moved to the second position, or
            // becomes the only item when there are no recent cities.
            if (list.indexOf(current) != 0) {
                // indexOf and remove rely on City.equals; e.g. recent [A, B, C] with current C
                // becomes [A, C, B], and current D gives [A, D, B, C].
                list.remove(current);
                list.add(Math.min(1, list.size()), current);
            }
            return list;
        } catch (SQLException e) {
            e.printStackTrace();
            ErrorReporter.report(new DatabaseException(e));
            return Collections.emptyList();
        }
    }

    public List<City> getAllCities() {
        try {
            return cityDao.findCities(new Integer[0]);
        } catch (SQLException e) {
            e.printStackTrace();
            ErrorReporter.report(new DatabaseException(e));
            return Collections.emptyList();
        }
    }

    public List<City> getNearbyCities() {
        try {
            City position = getCurrentCity();
            // Falls back from the current city to the saved one, then to the unfiltered city list
            // when neither is valid.
            if (City.isInvalid(position)) {
                position = getSavedCity();
            }
            if (City.isInvalid(position)) {
                return cityDao.findCities(new Integer[0]);
            }
            List<City> list = cityDao.findCities(new Integer[]{position.getId()});
            // The reference city goes first, ahead of the list the DAO returns for its id.
            list.add(0, position);
            return list;
        } catch (SQLException e) {
            e.printStackTrace();
            ErrorReporter.report(new DatabaseException(e));
            return Collections.emptyList();
        }
    }

    public City getCurrentCity() {
        if (locationPermissions.isLocationAvailable()) {
            try {
                City current = cityDao.findDetected();
                if (current != null) {
                    return current;
                }
            } catch (SQLException e) {
                e.printStackTrace();
                ErrorReporter.report(new DatabaseException(e));
            }
        }
        // Reached without location access, when no detected city exists, or when the query fails.
        return cityFinder.findNearestCity(0, 0);
    }

    public boolean setCity(City user) {
        try {
            boolean changed = true;
            City saved = getSavedCity();
            if (saved != null) {
                saved.clearCurrent();
                cityDao.save(saved);
            }
            user.markCurrent();
            cityDao.save(user);
            if (null != listener) {
                // The listener fires before the comparison, so it runs even when the same city is
                // chosen again.
                listener.onCityChanged();
            }
            // Returns false when the new city equals the one saved before, and also when any save
            // fails.
            if (user.equals(saved)) {
                changed = false;
            }
            return changed;
        } catch (SQLException e) {
            e.printStackTrace();
            ErrorReporter.report(new DatabaseException(e));
        }
        return false;
    }

    public void insertCity(City user) {
        try {
            // Saves the city as given, without calling markCurrent or notifying the listener.
            cityDao.save(user);
        } catch (SQLException e) {
            e.printStackTrace();
            ErrorReporter.report(new DatabaseException(e));
        }
    }

    public interface CityChangeListener {
        void onCityChanged();
    }
}
