package ru.rambler.kinoteatr_auth.presentation;

/**
 * The host of the sign-in screens; their social network buttons call it.
 */
public interface SocialNetworkListener {
    void onFbClicked();

    void onVkClicked();

    void onGmailClicked();
}
