/*
 * Contract for flow resolvers: given the screen just left, the order state and a context, return
 * the next screen.
 */
package ru.rambler.buyticket.presentation.navigation;

import android.content.Context;

import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;

public interface NextScreenResolver {
    ScreenAccessor resolveNext(
            ScreenAccessor previousScreen,
            OrderIntention orderIntention,
            Context context
    );
}
