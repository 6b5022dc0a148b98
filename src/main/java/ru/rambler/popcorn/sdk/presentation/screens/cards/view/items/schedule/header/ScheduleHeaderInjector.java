/*
 * Assigns the AppComponent to a ScheduleHeaderViewHolder's package-visible field, doing its
 * injection by hand.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.header;

import ru.rambler.popcorn.sdk.AppComponent;

public final class ScheduleHeaderInjector {
    public static void injectComponent(final ScheduleHeaderViewHolder object, final AppComponent component) {
        object.component = component;
    }
}
