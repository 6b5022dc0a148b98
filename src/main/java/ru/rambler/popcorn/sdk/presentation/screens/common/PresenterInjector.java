/*
 * Static setter that writes AppPreferences into a PresenterHolder's preferences field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.common;

import ru.rambler.kassa.sdk.storage.AppPreferences;

public final class PresenterInjector {
    public static void setPresenter(PresenterHolder target, AppPreferences appPreferences) {
        target.preferences = appPreferences;
    }
}
