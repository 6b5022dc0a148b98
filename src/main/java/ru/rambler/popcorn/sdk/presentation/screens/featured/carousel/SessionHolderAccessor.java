/*
 * Static setter that injects an AppComponent into a SessionHolder's presenter field, which bind
 * later uses to register the holder.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import ru.rambler.popcorn.sdk.AppComponent;

public final class SessionHolderAccessor {
    public static void setPresenter(SessionsView.SessionHolder holder, AppComponent presenter) {
        holder.presenter = presenter;
    }
}
