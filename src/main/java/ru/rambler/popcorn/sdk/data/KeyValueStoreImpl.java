/*
 * Stores strings by key in a preferences file private to the app.
 */
package ru.rambler.popcorn.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import ru.rambler.popcorn.sdk.domain.KeyValueStore;

/**
 * Key-value store in the SDK's own shared preferences file.
 */
public class KeyValueStoreImpl implements KeyValueStore {

    private final SharedPreferences preferences;

    public KeyValueStoreImpl(Context context) {
        preferences = context.getSharedPreferences("popcorn_key_value_store", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key) {
        // A missing key reads as an empty string, the same as a stored empty value.
        return preferences.getString(key, "");
    }

    @Override
    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        preferences.edit().putString(key, value).apply();
    }
}
