/*
 * Immutable value holding five sign-in parameters: client id, scope, state, nonce and redirect
 * URI. The constructor rejects any null argument through Kotlin's intrinsics. equals, hashCode and
 * toString all cover the same five fields, so two instances with equal strings behave as the same
 * map key.
 */
package ru.rambler.kassa.sdk.sdkconfig;

import kotlin.jvm.internal.Intrinsics;

public final class SberbankIdAuthParameters {

    private final String clientId;

    private final String scope;

    private final String state;

    private final String nonce;

    private final String redirectUri;

    public SberbankIdAuthParameters(String clientId, String scope, String state, String nonce, String redirectUri) {
        // Each check throws if its argument is null, naming that parameter in the message.
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(nonce, "nonce");
        Intrinsics.checkParameterIsNotNull(redirectUri, "redirectUri");
        this.clientId = clientId;
        this.scope = scope;
        this.state = state;
        this.nonce = nonce;
        this.redirectUri = redirectUri;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getScope() {
        return scope;
    }

    public final String getState() {
        return state;
    }

    public final String getNonce() {
        return nonce;
    }

    public final String getRedirectUri() {
        return redirectUri;
    }

    @Override
    public boolean equals(Object o) {
        // Identical references are equal at once; otherwise the other object must be of this class
        // and match on all five fields, compared with a null-safe equality.
        if (this != o) {
            if (o instanceof SberbankIdAuthParameters) {
                SberbankIdAuthParameters other = (SberbankIdAuthParameters) o;
                if (Intrinsics.areEqual(this.clientId, other.clientId) && Intrinsics.areEqual(this.scope, other.scope) && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.nonce, other.nonce) && Intrinsics.areEqual(this.redirectUri, other.redirectUri)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Builds the usual multiply-by-31 polynomial over clientId, scope, state, nonce and
        // redirectUri in that order, with a null field counting as 0; for example, a clientId hash
        // of 1 with the other four hashes at 0 gives 1·31⁴ = 923521.
        String value = this.clientId;
        int redirectUriHash = 0;
        int result = (value != null ? value.hashCode() : 0) * 31;
        String scopeValue = this.scope;
        int fieldHash;
        if (scopeValue != null) {
            fieldHash = scopeValue.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        value = this.state;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        value = this.nonce;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }
        // The nonce's hash is still held in fieldHash here and is added on the return line, after
        // which redirectUri's hash is added without a multiplier.
        value = this.redirectUri;
        if (value != null) {
            redirectUriHash = value.hashCode();
        }

        return (result + fieldHash) * 31 + redirectUriHash;
    }

    @Override
    public String toString() {
        return "SberbankIDKassaAuthParameters(clientId=" + this.clientId + ", scope=" + this.scope + ", state=" + this.state + ", nonce=" + this.nonce + ", redirectUri=" + this.redirectUri + ")";
    }

}
