package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.profile.BalanceModel;
import ru.rambler.popcorn.sdk.data.model.profile.BonusActionModel;
import ru.rambler.popcorn.sdk.data.model.profile.ReferralModel;

/**
 * The user's invite code, bonus actions and bonus balance; each key is the cache key of the answer.
 */
public interface ProfileGateway {

    Observable<ReferralModel> getReferral(String referralKey);

    Observable<List<BonusActionModel>> getBonusActions(String bonusActionKey);

    Observable<BalanceModel> getBalance(String balanceKey);
}
