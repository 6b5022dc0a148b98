/*
 * View contract for card screens: it supplies the host activity and card listener that the
 * presenter reaches through, and shows messages, a subtitle, card lists and a pending state.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base;

import android.app.Activity;

import java.util.List;

import ru.rambler.kassa.ui.base.StateView;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardItem;

public interface CardScreenView extends StateView {

    Activity getHostActivity();

    CardScreenListener getCardListener();

    void showMessage(String message);

    void showSubtitle(String subtitle);

    void showCards(List<CardItem> cards);

    void showContentPending();
}
