/*
 * The mapper passes the code string of a non-null ReferralCode answer into a new ReferralModel,
 * even when that code is null.
 */
package ru.rambler.popcorn.sdk.data.mapper.profile;

import ru.rambler.popcorn.sdk.data.dto.profile.ReferralCode;
import ru.rambler.popcorn.sdk.data.model.profile.ReferralModel;

public class ReferralMapper {

    public ReferralModel map(ReferralCode referralCode) {
        return new ReferralModel(referralCode.getCode());
    }
}
