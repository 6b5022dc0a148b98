package ru.rambler.kinoteatr_auth.di;

import ru.rambler.kinoteatr_auth.navigation.Navigator;
import ru.rambler.kinoteatr_auth.navigation.NavigatorImpl;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Navigation between the sign-in screens: the view models move through the router, and
 * AuthActivity sets its navigator in the holder while it is resumed.
 */
public final class KinoteatrRouterModule {
    private final Cicerone<Router> cicerone;

    public KinoteatrRouterModule(Cicerone<Router> cicerone) {
        this.cicerone = cicerone;
    }

    public Router provideRouter() {
        return this.cicerone.getRouter();
    }

    public NavigatorHolder provideNavigatorHolder() {
        return this.cicerone.getNavigatorHolder();
    }

    public Navigator provideNavigator(Router router) {
        return new NavigatorImpl(router);
    }
}
