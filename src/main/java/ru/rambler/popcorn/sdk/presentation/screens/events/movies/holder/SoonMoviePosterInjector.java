/*
 * Gives SoonMoviePosterViewHolder its binder by writing straight into the holder's package-visible
 * field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import ru.rambler.popcorn.sdk.presentation.binders.SoonMoviePosterBinder;

public final class SoonMoviePosterInjector {
  public static void inject(SoonMoviePosterViewHolder viewHolder,
      SoonMoviePosterBinder soonMoviePosterBinder) {
    viewHolder.binder = soonMoviePosterBinder;
  }
}
