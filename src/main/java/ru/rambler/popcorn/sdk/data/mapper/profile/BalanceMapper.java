/*
 * The mapper wraps the int balance of a non-null Balance answer into a new BalanceModel.
 */
package ru.rambler.popcorn.sdk.data.mapper.profile;

import ru.rambler.popcorn.sdk.data.dto.profile.Balance;
import ru.rambler.popcorn.sdk.data.model.profile.BalanceModel;

public class BalanceMapper {

    public BalanceModel map(Balance balance) {
        return new BalanceModel(balance.getBalance());
    }
}
