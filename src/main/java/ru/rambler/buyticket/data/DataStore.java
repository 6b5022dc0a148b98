/*
 * Stores the flow's key-value data in one private SharedPreferences file, opened once in the
 * constructor. Each put or remove opens its own editor and applies it. apply updates the in-memory
 * values at once and writes to disk in the background without reporting failure.
 */
package ru.rambler.buyticket.data;

import android.content.Context;
import android.content.SharedPreferences;

import ru.rambler.buyticket.domain.Preferences;

/**
 * {@link Preferences} in the app's private shared preferences.
 */
public class DataStore implements Preferences {

    /**
     * The file name; changing it starts an empty store and leaves the old data unread.
     */
    private static final String NAME = "buyticket_data_store";

    private final SharedPreferences preferences;

    public DataStore(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Same as getString, but not part of Preferences.
     */
    public String get(String key) {
        return getString(key);
    }

    @Override
    public String getString(String key) {
        // Returns null when the key is absent. SharedPreferences throws ClassCastException if the
        // key holds a non-string value.
        return preferences.getString(key, null);
    }

    @Override
    public void putString(String key, String value) {
        // A read made right after this sees the new value even before the disk write finishes.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
