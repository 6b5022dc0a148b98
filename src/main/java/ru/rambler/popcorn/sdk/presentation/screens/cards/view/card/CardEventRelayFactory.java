/*
 * Dagger factory whose one static instance returns a new CardEventRelay on every get or create
 * call.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.card;

import dagger.internal.Factory;

public final class CardEventRelayFactory implements Factory<CardEventRelay> {

    public static CardEventRelayFactory getInstance() {
        return INSTANCE;
    }

    private static final CardEventRelayFactory INSTANCE = new CardEventRelayFactory();

    @Override
    public CardEventRelay get() {
        return create();
    }

    public CardEventRelay create() {
        return new CardEventRelay();
    }

}
