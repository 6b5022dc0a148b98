package ru.rambler.popcorn.sdk.domain.repository;

import ru.rambler.popcorn.sdk.data.model.colors.Colors;

/**
 * The colour theme kept on the device, and the hash of the back end's theme it was taken from.
 */
public interface ColorsRepository {

    Colors getColors();

    String getKey();

    void saveKey(String key);

    void saveColors(Colors colors);
}
