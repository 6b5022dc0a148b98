package ru.rambler.kassa.sdk.geo.view;

/**
 * A screen whose content depends on the user's city or location: it loads again when they change.
 */
public interface GeoAwareView {

    /**
     * Loads the content again; fromUser is true when the user asked for it.
     */
    void refresh(boolean fromUser);

    /**
     * The string resource that names the "near me" item of the location header.
     */
    int getGeoNameRes();
}
