/*
 * Serves the same three profile reads as ProfileApiRepository, but only from CacheGateway. Each
 * method loads the value stored under the caller's key as a fixed DTO class and maps it with the
 * matching mapper. Nothing here calls the network or writes to the cache, and what happens for a
 * missing key is decided by CacheGateway.load.
 */
package ru.rambler.popcorn.sdk.data.profile;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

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

public class ProfileCacheRepository implements ProfileGateway {

    private final ReferralMapper referralMapper;
    private final BonusActionMapper bonusActionMapper;
    private final BalanceMapper balanceMapper;
    private final CacheGateway storage;

    public ProfileCacheRepository(ReferralMapper referralMapper,
                                  BonusActionMapper bonusActionMapper,
                                  BalanceMapper balanceMapper, CacheGateway storage) {
        this.referralMapper = referralMapper;
        this.bonusActionMapper = bonusActionMapper;
        this.balanceMapper = balanceMapper;
        this.storage = storage;
    }

    @Override
    public Observable<ReferralModel> getReferral(String referralKey) {
        return storage.load(referralKey, ReferralCode.class)
                .map(this::mapReferral);
    }

    private ReferralModel mapReferral(ReferralCode referralCode) {
        return referralMapper.map(referralCode);
    }

    @Override
    public Observable<List<BonusActionModel>> getBonusActions(String bonusActionKey) {
        // Loaded as a BonusActionDto array because a class literal cannot carry a generic List
        // type. Arrays.asList then wraps the array in a fixed-size list view before mapping.
        return storage.load(bonusActionKey, BonusActionDto[].class)
                .map(Arrays::asList)
                .map(this::mapBonusActions);
    }

    /**
     * The raw List parameter and return type let the Arrays.asList view reach the mapper and come
     * back as List<BonusActionModel> without a cast, so element types go unchecked here.
     */
    private List mapBonusActions(List list) {
        return bonusActionMapper.map(list);
    }

    @Override
    public Observable<BalanceModel> getBalance(String balanceKey) {
        return storage.load(balanceKey, Balance.class)
                .map(this::mapBalance);
    }

    private BalanceModel mapBalance(Balance balance) {
        return balanceMapper.map(balance);
    }
}
