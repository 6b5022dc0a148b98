/*
 * Receives delete taps from bonus card rows, with the card id and adapter position.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.adapter;

public interface BonusCardsListEventsListener {
    void onBonusCardDelete(String id, int position);
}
