/*
 * Writes the given AppComponent into a HeaderDescriptionViewHolder's package-private eventBus
 * field, which this same-package class can reach.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description;

import ru.rambler.popcorn.sdk.AppComponent;

public final class HeaderDescriptionInjector {
  public static void injectEventBus(HeaderDescriptionViewHolder target, AppComponent source) {
    target.eventBus = source;
  }
}
