/*
 * Holds a user's stored cards, the user and a verified flag, filled only through the nested
 * Builder because the class has no setters. The Builder writes into one instance it creates up
 * front, and build returns that same object, so a with-call made after build still changes what
 * was returned.
 */
package ru.rambler.kassa.sdk.domain.vo;

import java.util.List;

public class AccountInfo {

    private List<StoredCard> cards;

    private RamblerUser user;

    private boolean verified;

    public List<StoredCard> getCards() {
        return cards;
    }

    public RamblerUser getUser() {
        return user;
    }

    public boolean isVerified() {
        return verified;
    }


    public static class Builder {
        private AccountInfo accountInfo = new AccountInfo();

        public Builder() {
        }

        public Builder withCards(final List<StoredCard> cards) {
            accountInfo.cards = cards;
            return this;
        }

        public Builder withUser(final RamblerUser ramblerUser) {
            accountInfo.user = ramblerUser;
            return this;
        }

        public Builder withCached(final boolean verified) {
            accountInfo.verified = verified;
            return this;
        }

        public AccountInfo build() {
            return accountInfo;
        }
    }
}
