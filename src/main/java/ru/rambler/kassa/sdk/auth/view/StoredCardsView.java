package ru.rambler.kassa.sdk.auth.view;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.view.DataView;

/**
 * The account's stored cards, with the ones the user picked for removal.
 */
public interface StoredCardsView extends DataView<AccountInfo> {

    List<StoredCard> getStoredCards();

    void showCardsLoading();

    void showCardsError(Throwable error);

    void onCardsUpdated();
}
