package ru.rambler.kinoteatr_auth.presentation;

/**
 * The activity that hosts the sign-in screens.
 */
public interface AuthView extends SocialNetworkListener {
    void signInViaEmail();

    void signInViaGoogle();

    void signInViaPhone();
}
