package ru.rambler.kassa.sdk;

import ru.rambler.kassa.sdk.auth.ui.screens.AuthStartFragment;
import ru.rambler.kassa.sdk.domain.vo.City;

/**
 * Global state of the SDK, written by SdkConfig.Builder: the environment, the config provider, the
 * host config and the feature switches.
 */
public final class AppState {

    public static SdkEnvironment environment;
    public static ConfigProvider configProvider;
    public static SdkHostConfig hostConfig;
    public static final SdkFeatures features = new SdkFeatures();

    private AppState() {
    }

    /**
     * Which parts of the SDK are on. HTML tickets are shown by the purchase flow's own screen.
     */
    public static class SdkFeatures {
        private static boolean cityPickerEnabled = true;
        private static boolean htmlTicketEnabled = true;
        private static boolean mapEnabled = true;
        private static boolean geoEnabled = true;
        private static boolean listHeaderEnabled = true;
        private static boolean vvvTicketsEnabled = true;
        private static boolean authorizationEnabled = true;
        private static boolean pagerLoopEnabled = true;

        private boolean mapStylingEnabled = true;
        private boolean customPinsEnabled = true;
        private boolean sbpDisabled = false;

        public static boolean isCityPickerEnabled() {
            return cityPickerEnabled;
        }

        public static boolean isHtmlTicketEnabled() {
            return htmlTicketEnabled;
        }

        public static boolean isMapEnabled() {
            return mapEnabled;
        }

        public static boolean isGeoEnabled() {
            return geoEnabled;
        }

        public static boolean isListHeaderEnabled() {
            return listHeaderEnabled;
        }

        public static boolean isVvvTicketsEnabled() {
            return vvvTicketsEnabled;
        }

        public static boolean isAuthorizationEnabled() {
            return authorizationEnabled;
        }

        public static boolean isPagerLoopEnabled() {
            return pagerLoopEnabled;
        }

        public boolean isMapStylingEnabled() {
            return mapStylingEnabled;
        }

        public boolean isCustomPinsEnabled() {
            return customPinsEnabled;
        }

        public boolean isSbpDisabled() {
            return sbpDisabled;
        }
    }

    /**
     * The city and the sign-in screen the SDK starts with.
     */
    public static class CityProvider {

        /**
         * The city the host app set, or null when it set none (the environment's city is then an
         * empty one).
         */
        public static City getCity() {
            City city = environment.getCity();
            return City.isInvalid(city) ? null : city;
        }

        /**
         * The city the host app set; see getCity.
         */
        public static City getPresetCity() {
            return getCity();
        }

        public static City getDefaultCity() {
            return environment.getCity();
        }

        public static AuthStartFragment createAuthStartFragment() {
            return new AuthStartFragment();
        }
    }
}
