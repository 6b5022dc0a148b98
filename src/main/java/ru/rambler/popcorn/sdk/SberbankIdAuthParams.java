/*
 * Value holder for five sign-in request parameters, compared and hashed field by field with nulls
 * allowed. It has getters only, with no constructor arguments or setters. SdkConfig hands an
 * instance out through getSberbankAuthParams.
 */
package ru.rambler.popcorn.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SberbankIdAuthParams {
    private String clientId;
    private String nonce;
    private String redirectUri;
    private String scope;
    private String state;

    public final String getClientId() {
        return this.clientId;
    }

    public final String getScope() {
        return this.scope;
    }

    public final String getState() {
        return this.state;
    }

    public final String getNonce() {
        return this.nonce;
    }

    public final String getRedirectUri() {
        return this.redirectUri;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference short-cuts to true. Otherwise obj must be this final class, and all
        // five fields must match. Intrinsics.areEqual counts two nulls as equal and does not throw
        // on a null receiver.
        if (this != obj) {
            if (obj instanceof SberbankIdAuthParams) {
                SberbankIdAuthParams sberbankIdAuthParams = (SberbankIdAuthParams) obj;
                if (Intrinsics.areEqual(this.clientId, sberbankIdAuthParams.clientId) && Intrinsics.areEqual(this.scope, sberbankIdAuthParams.scope) && Intrinsics.areEqual(this.state, sberbankIdAuthParams.state) && Intrinsics.areEqual(this.nonce, sberbankIdAuthParams.nonce) && Intrinsics.areEqual(this.redirectUri, sberbankIdAuthParams.redirectUri)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.clientId;
        // Folds the fields in equals order with multiplier 31, a null counting as 0, and lets int
        // overflow wrap. With only clientId "a" (hash 97) set, the result is 97 × 31⁴ =
        // 89,581,537.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.scope;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.state;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.nonce;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.redirectUri;
        return hashCode4 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Each field is printed even when null, as the text "null".
        return "SberbankIDAuthParameters(clientId=" + this.clientId + ", scope=" + this.scope + ", state=" + this.state + ", nonce=" + this.nonce + ", redirectUri=" + this.redirectUri + ")";
    }
}
