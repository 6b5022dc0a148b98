/*
 * Writes the given AppComponent into an InfoDescriptionViewHolder's package-private eventBus
 * field, which this same-package class can reach.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description;

import ru.rambler.popcorn.sdk.AppComponent;

public final class InfoDescriptionInjector {
  public static void injectEventBus(InfoDescriptionViewHolder target, AppComponent source) {
    target.eventBus = source;
  }
}
