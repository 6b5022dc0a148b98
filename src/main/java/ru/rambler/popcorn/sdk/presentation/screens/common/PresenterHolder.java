package ru.rambler.popcorn.sdk.presentation.screens.common;

import ru.rambler.kassa.sdk.storage.AppPreferences;

/**
 * Keeps the preferences that PresenterInjector puts in.
 */
public class PresenterHolder {

    AppPreferences preferences;
}
