/*
 * Declares the store of the user's bonus cards: the list is loaded as an Observable, while
 * removing, adding and choosing the default card each complete without a value.
 */
package ru.rambler.buyticket.domain.storage;

import java.util.List;

import rx.Completable;
import rx.Observable;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;

/**
 * The user's bonus (loyalty) cards.
 */
public interface BonusCardsSource {

    Observable<List<BonusCard>> loadBonusCards();

    Completable removeBonusCard(String bonusCardId);

    /**
     * A new card is given by its number and PIN code, not by an id.
     */
    Completable addBonusCard(String bonusCardNumber, String bonusCardPinCode);

    Completable setDefaultBonusCard(String bonusCardId);
}
