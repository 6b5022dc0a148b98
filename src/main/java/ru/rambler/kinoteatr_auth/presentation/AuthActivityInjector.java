/*
 * Lets injection code from outside set the activity's public navigatorHolder field.
 */
package ru.rambler.kinoteatr_auth.presentation;

import ru.terrakok.cicerone.NavigatorHolder;

public final class AuthActivityInjector {
    public static void injectNavigatorHolder(AuthActivity authActivity, NavigatorHolder navigatorHolder) {
        authActivity.navigatorHolder = navigatorHolder;
    }
}
