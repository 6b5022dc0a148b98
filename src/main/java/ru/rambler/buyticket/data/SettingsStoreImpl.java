/*
 * Keeps the buyer's contact details under fixed keys in the given Preferences. Each setter writes
 * one key, and each getter reads the same key back.
 */
package ru.rambler.buyticket.data;

import ru.rambler.buyticket.domain.Preferences;
import ru.rambler.buyticket.domain.SettingsStore;

/**
 * {@link SettingsStore} in the purchase flow's {@link Preferences}.
 */
public class SettingsStoreImpl implements SettingsStore {

    /**
     * Keys in the shared Preferences; renaming one leaves previously saved values unread.
     */
    private static final String FIRST_NAME = "contact_first_name";
    private static final String LAST_NAME = "contact_last_name";
    private static final String MIDDLE_NAME = "contact_middle_name";
    private static final String EMAIL = "contact_email";

    private final Preferences preferences;

    public SettingsStoreImpl(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void setFirstName(String firstName) {
        // With DataStore behind it, a null value reaches SharedPreferences putString, which treats
        // null as removing the key.
        preferences.putString(FIRST_NAME, firstName);
    }

    @Override
    public void setLastName(String lastName) {
        preferences.putString(LAST_NAME, lastName);
    }

    @Override
    public void setMiddleName(String middleName) {
        preferences.putString(MIDDLE_NAME, middleName);
    }

    @Override
    public void setEmail(String email) {
        preferences.putString(EMAIL, email);
    }

    @Override
    public String getFirstName() {
        // Returns whatever the Preferences gives for a missing key; with DataStore, that is null.
        return preferences.getString(FIRST_NAME);
    }

    @Override
    public String getLastName() {
        return preferences.getString(LAST_NAME);
    }

    @Override
    public String getMiddleName() {
        return preferences.getString(MIDDLE_NAME);
    }

    @Override
    public String getEmail() {
        return preferences.getString(EMAIL);
    }
}
