/*
 * Gives EventPosterViewHolder the binder it draws with, by writing straight into the holder's
 * package-visible field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import ru.rambler.popcorn.sdk.presentation.binders.EventItemPosterBinder;

public final class EventPosterInjector {
  public static void inject(EventPosterViewHolder viewHolder,
      EventItemPosterBinder eventItemPosterBinder) {
    viewHolder.binder = eventItemPosterBinder;
  }
}
