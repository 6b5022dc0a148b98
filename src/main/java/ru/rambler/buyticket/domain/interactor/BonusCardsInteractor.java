/*
 * Every method forwards straight to the BonusCardsSource given at construction and returns its
 * Observable or Completable unchanged. It adds no caching, retry or threading of its own.
 */
package ru.rambler.buyticket.domain.interactor;

import java.util.List;

import rx.Completable;
import rx.Observable;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;

/**
 * The user's bonus cards: the list, adding, removing and choosing the default one.
 */
public class BonusCardsInteractor {

    private final BonusCardsSource source;

    public BonusCardsInteractor(BonusCardsSource source) {
        this.source = source;
    }

    public Observable<List<BonusCard>> loadCards() {
        return source.loadBonusCards();
    }

    /**
     * The number and PIN are passed on as given, with no check here.
     */
    public Completable addCard(String number, String pin) {
        return source.addBonusCard(number, pin);
    }

    public Completable removeCard(String cardId) {
        return source.removeBonusCard(cardId);
    }

    public Completable setDefault(String cardId) {
        return source.setDefaultBonusCard(cardId);
    }
}
