package ru.rambler.kassa.ui.base;

import androidx.annotation.StringRes;

/**
 * Allows to convert resource ID to corresponding string
 */
public interface ResourceProvider {

    /**
     * Gets string associated with specified resource.
     */
    String getString(@StringRes int resource);

}
