package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.geo.router.GeoRouter;

public final class RouterInjector {

    public static void setRouter(ListScreen instance, GeoRouter router) {
        instance.router = router;
    }

    public static void setRouter(DetailScreen instance, GeoRouter router) {
        instance.router = router;
    }

    public static void setRouter(SettingsScreen instance, GeoRouter router) {
        instance.router = router;
    }
}
