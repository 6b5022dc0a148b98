package ru.rambler.kassa.sdk.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.City;

/**
 * The city cache: the selected city is marked current, a city found by location has type 1, and
 * the timestamp tells when a city was last selected.
 */
public class CityDao extends BaseDaoImpl<City, Integer> {

    public CityDao(ConnectionSource connectionSource, Class<City> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public City findSaved() throws SQLException {
        return queryBuilder().where().eq("current", true).queryForFirst();
    }

    public City findDetected() throws SQLException {
        return queryBuilder().orderBy("timestamp", false).where().eq("type", 1).queryForFirst();
    }

    /**
     * The most recently selected city other than the current one.
     */
    public City findLastKnown() throws SQLException {
        return queryBuilder().orderBy("timestamp", false).where().eq("current", false).queryForFirst();
    }

    /**
     * All cities but the given ids, by name; the list may be changed by the caller.
     */
    public List<City> findCities(Integer[] exceptIds) throws SQLException {
        return queryBuilder().orderBy("name", true).where().notIn("id", Arrays.asList((Object[]) exceptIds)).query();
    }

    public List<City> getRecent(Long limit) throws SQLException {
        return queryBuilder().orderBy("timestamp", false).limit(limit).query();
    }

    public List<City> getAllCities() throws SQLException {
        return queryForAll();
    }

    public void save(City city) throws SQLException {
        createOrUpdate(city);
    }
}
