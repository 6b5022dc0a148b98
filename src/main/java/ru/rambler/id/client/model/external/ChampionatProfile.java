/*
 * Immutable value that holds five string attributes of an account, with field-by-field equality, a
 * matching hash and a debug string. It extends Profile, but equals, hashCode and toString use only
 * its own five fields and ignore anything inherited.
 */
package ru.rambler.id.client.model.external;

import kotlin.jvm.internal.Intrinsics;

public final class ChampionatProfile extends Profile {

    private final String accountId;
    private final String accountType2;
    private final String url;
    private final String passwordType;
    private final String provider;

    public ChampionatProfile(String accountId, String accountType2, String url,
            String passwordType, String provider) {
        // Four of the five arguments are null-checked through Kotlin's runtime intrinsics, which
        // throw if one is null. url is the only argument that may be null.
        Intrinsics.checkParameterIsNotNull(accountId, "accountChampionatId");
        Intrinsics.checkParameterIsNotNull(accountType2, "accountChampionatType");
        Intrinsics.checkParameterIsNotNull(passwordType, "passwordChampionatType");
        Intrinsics.checkParameterIsNotNull(provider, "providerChampionat");
        this.accountId = accountId;
        this.accountType2 = accountType2;
        this.url = url;
        this.passwordType = passwordType;
        this.provider = provider;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Anything that is not a ChampionatProfile, null
        // included, is false. Otherwise all five fields are compared with null-tolerant equality.
        if (this != other) {
            if (other instanceof ChampionatProfile) {
                ChampionatProfile profile = (ChampionatProfile) other;
                if (Intrinsics.areEqual(this.accountId, profile.accountId)
                        && Intrinsics.areEqual(this.accountType2, profile.accountType2)
                        && Intrinsics.areEqual(this.url, profile.url)
                        && Intrinsics.areEqual(this.passwordType, profile.passwordType)
                        && Intrinsics.areEqual(this.provider, profile.provider)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.accountId;
        // Uses the usual multiply-by-31 combination over the same five fields that equals
        // compares, with null counting as 0, so equal profiles always hash alike and collapse in
        // hash-based sets.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.accountType2;
        return ((((((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31)
                + (this.url != null ? this.url.hashCode() : 0)) * 31)
                + (this.passwordType != null ? this.passwordType.hashCode() : 0)) * 31)
                + (this.provider != null ? this.provider.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names, so match the labels to fields by
        // position rather than by name.
        StringBuilder builder = new StringBuilder("ChampionatProfile(accountChampionatId=");
        builder.append(this.accountId);
        builder.append(", accountChampionatType=");
        builder.append(this.accountType2);
        builder.append(", championatCreationTime=");
        builder.append(this.url);
        builder.append(", passwordChampionatType=");
        builder.append(this.passwordType);
        builder.append(", providerChampionat=");
        builder.append(this.provider);
        builder.append(")");
        return builder.toString();
    }
}
