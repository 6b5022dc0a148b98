/*
 * Declares the auth flow's navigation actions as a plain interface, so callers can ask for a
 * screen by intent and never touch the router; NavigatorImpl supplies the router-based version.
 */
package ru.rambler.kinoteatr_auth.navigation;

import ru.rambler.kinoteatr_auth.model.SocialNetworkAuth;

public interface Navigator {
   void goBack();

   void openEmailEntry(String email);

   void openHelp();

   void openMain();

   void openPasswordCodeEntry(String email, String passwordCode);

   void openSignUp(String registrationSessionId);

   void openPhoneConfirm(String phone, String code);

   void openEmailSignIn();

   void openRegistrationConfirm(String registrationSessionId, String confirmMailCode);

   void openSocialAuth(SocialNetworkAuth socialNetworkAuth);

   void openTerms();

   void openUserAgreement();
}
