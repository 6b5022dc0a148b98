/*
 * Static setter that puts the AppComponent into a WebAuthActivity's authManager field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import ru.rambler.popcorn.sdk.AppComponent;

public final class WebAuthActivityInjector {
    public static void setRouter(WebAuthActivity target, AppComponent appComponent) {
        target.authManager = appComponent;
    }
}
