/*
 * Fetches the referral code, bonus target actions and balance from ApiService, saves each response
 * to CacheGateway under a key the caller supplies, and turns the saved value into its model with
 * the matching mapper. All three public methods build the same chain in the same order: network
 * call, retry handler, save, then map. A value therefore reaches the subscriber only after
 * storage.save has emitted it. ProfileCacheRepository reads through the same CacheGateway type
 * that is written here.
 */
package ru.rambler.popcorn.sdk.data.profile;

import java.util.List;

import rx.Observable;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.model.profile.BalanceModel;
import ru.rambler.popcorn.sdk.data.model.profile.BonusActionModel;
import ru.rambler.popcorn.sdk.data.model.profile.ReferralModel;
import ru.rambler.popcorn.sdk.data.dto.profile.Balance;
import ru.rambler.popcorn.sdk.data.dto.profile.BonusActionDto;
import ru.rambler.popcorn.sdk.data.dto.profile.ReferralCode;
import ru.rambler.popcorn.sdk.data.mapper.profile.BalanceMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.BonusActionMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.ReferralMapper;
import ru.rambler.popcorn.sdk.domain.repository.ProfileGateway;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public class ProfileApiRepository implements ProfileGateway {

    private final ApiService apiService;
    private final ReferralMapper referralMapper;
    private final BonusActionMapper bonusActionMapper;
    private final BalanceMapper balanceMapper;
    private final NetworkState networkStateChecker;
    private final CacheGateway storage;
    private final RetryHandlerProvider retryHandlerProvider;

    public ProfileApiRepository(ApiService apiService, ReferralMapper referralMapper,
                                BonusActionMapper bonusActionMapper, BalanceMapper balanceMapper,
                                NetworkState networkStateChecker, CacheGateway storage,
                                RetryHandlerProvider retryHandlerProvider) {
        this.apiService = apiService;
        this.referralMapper = referralMapper;
        this.bonusActionMapper = bonusActionMapper;
        this.balanceMapper = balanceMapper;
        this.networkStateChecker = networkStateChecker;
        this.storage = storage;
        this.retryHandlerProvider = retryHandlerProvider;
    }

    @Override
    public Observable<ReferralModel> getReferral(String referralKey) {
        // ApiErrorTransformer is composed before retryWhen, so the retry handler receives errors
        // in the form the transformer emits them. retryWhen resubscribes only to the part of the
        // chain above it, so a failing save or mapping is not retried and goes straight to the
        // subscriber. createRetryHandler runs once for each getReferral call, so each chain gets
        // its own handler.
        return apiService.getReferralCode()
                .compose(new ApiErrorTransformer<>(networkStateChecker))
                .retryWhen(retryHandlerProvider.createRetryHandler())
                .flatMap(referralCode -> cacheReferral(referralKey, referralCode))
                .map(this.referralMapper::map);
    }

    private Observable<ReferralCode> cacheReferral(String key, ReferralCode referralCode) {
        // Returns whatever CacheGateway.save emits for this value, and that emission, not the raw
        // response, is what referralMapper receives.
        return storage.save(key, referralCode);
    }

    @Override
    public Observable<List<BonusActionModel>> getBonusActions(String bonusActionKey) {
        // Same save-then-map order as getReferral, but only the retry handler is applied to the
        // API call here.
        return apiService.getBonusTargetActions()
                .retryWhen(retryHandlerProvider.createRetryHandler())
                .flatMap(list -> cacheBonusActions(bonusActionKey, list))
                .map(this.bonusActionMapper::map);
    }

    private Observable<List<BonusActionDto>> cacheBonusActions(String key, List<BonusActionDto> list) {
        return storage.save(key, list);
    }

    @Override
    public Observable<BalanceModel> getBalance(String balanceKey) {
        // Same steps and order as getReferral, using the balance endpoint and BalanceMapper.
        return apiService.getBalance()
                .compose(new ApiErrorTransformer<>(networkStateChecker))
                .retryWhen(retryHandlerProvider.createRetryHandler())
                .flatMap(balance -> cacheBalance(balanceKey, balance))
                .map(this.balanceMapper::map);
    }

    private Observable<Balance> cacheBalance(String key, Balance balance) {
        return storage.save(key, balance);
    }
}
