/*
 * Wraps the invite code fixed at construction; getCode returns it as given, null included.
 */
package ru.rambler.popcorn.sdk.data.model.profile;

/**
 * The user's invite code.
 */
public class ReferralModel {

    private final String code;

    public ReferralModel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
