/*
 * Gson fills the private lists and the preferences object from the profile JSON. The getters
 * return them as stored, so any absent part comes back null.
 */
package ru.rambler.id.lib.data;

import java.util.List;

public class ChampionatData {

    private List<ChampionatDetailData> profiles;
    private Preferences preferences;

    public Iterable<ChampionatDetailData> getProfiles() {
        return profiles;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public static class Preferences {
        private List<String> interests;
        private List<String> roles;

        public List<String> getInterests() {
            return interests;
        }

        public List<String> getRoles() {
            return roles;
        }
    }
}
