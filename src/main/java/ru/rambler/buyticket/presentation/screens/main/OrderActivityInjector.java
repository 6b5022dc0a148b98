/*
 * Assigns the activity's package-private ObservableHolder field, which onCreate then uses to
 * register for theme changes.
 */
package ru.rambler.buyticket.presentation.screens.main;

import ru.rambler.buyticket.utils.ObservableHolder;

public final class OrderActivityInjector {

    public static void injectUtils(OrderActivity instance,
                                     ObservableHolder utils) {
        instance.observableHolder = utils;
    }
}
