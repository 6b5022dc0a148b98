package ru.rambler.kassa.sdk.geo.listener;

/**
 * Hears what the user picked in the city spinner.
 */
public interface GeoLocatorListener {

    /**
     * Another city was chosen and saved.
     */
    void onGeoSelected();

    /**
     * The entry that opens the full city list was chosen.
     */
    void onCityPickRequested();
}
