/*
 * Sets the poster binder on a view holder by writing the holder's package-visible field directly.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.others;

import ru.rambler.popcorn.sdk.presentation.binders.EventItemPosterBinder;

public final class EventItemViewHolder_MembersInjector  {
  public static void injectPosterBinder(EventItemViewHolder instance, EventItemPosterBinder posterBinder) {
    instance.posterBinder = posterBinder;
  }
}
