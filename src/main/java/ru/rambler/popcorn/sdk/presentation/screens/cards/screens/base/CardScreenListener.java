/*
 * Callback the host receives when a card action is forwarded for a search item.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base;

import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

public interface CardScreenListener {
    void onCardAction(SearchItem item);
}
