package ru.rambler.kassa.sdk.geo.finder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.City;

/**
 * Finds the supported city nearest to a point among the cities loaded from the server (the
 * "cities" table). A city found by location has type 1 and the user's coordinates. With no
 * cities known, the result is an empty city (see City.isInvalid).
 */
public class CityFinder {

    private static final String DATABASE_NAME = "kassa.db";
    private static final int MORE_CITIES_ID = -1;

    private final Context context;

    public CityFinder(Context context) {
        this.context = context;
    }

    public City findNearestCity(double latitude, double longitude) {
        City nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (City city : readCities()) {
            float[] distance = new float[1];
            Location.distanceBetween(latitude, longitude, city.getLatitude(), city.getLongitude(), distance);
            if (distance[0] < nearestDistance) {
                nearestDistance = distance[0];
                nearest = city;
            }
        }
        return nearest != null ? nearest : new City.Builder().build();
    }

    /**
     * The nearest city, placed at the given point and stamped with the given time.
     */
    public City findCity(double latitude, double longitude, long timestamp) {
        return new City.Builder(findNearestCity(latitude, longitude))
                .withType(1)
                .withLatitude(latitude)
                .withLongitude(longitude)
                .withTimestamp(timestamp)
                .withCurrent(false)
                .build();
    }

    /**
     * The list entry that opens the full city list.
     */
    public City getMoreCitiesItem() {
        return new City.Builder()
                .withId(MORE_CITIES_ID)
                .withName(context.getString(R.string.kassa_more_cities))
                .build();
    }

    private List<City> readCities() {
        List<City> cities = new ArrayList<>();
        File file = context.getDatabasePath(DATABASE_NAME);
        if (!file.exists()) {
            return cities;
        }
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            cursor = database.rawQuery("SELECT id, name, latitude, longitude FROM cities WHERE id > ?", new String[]{"0"});
            while (cursor.moveToNext()) {
                cities.add(new City.Builder()
                        .withId(cursor.getInt(0))
                        .withName(cursor.getString(1))
                        .withLatitude(cursor.getDouble(2))
                        .withLongitude(cursor.getDouble(3))
                        .build());
            }
        } catch (RuntimeException e) {
            // no cities table yet
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return cities;
    }
}
