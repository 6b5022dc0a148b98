package ru.rambler.kinoteatr_auth.navigation;

import kotlin.jvm.internal.Intrinsics;

import ru.a.a.f_2;
import ru.a.a.g;
import ru.a.a.a.a.b_2;
import ru.rambler.kinoteatr_auth.model.SocialNetworkAuth;
import ru.rambler.kinoteatr_auth.navigation.Screens.AgreementScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.EmailScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.HelpScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.LoginScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.PasswordCodeScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.PasswordRecoveryScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.PhoneCodeScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.RegistrationConfirmScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.SocialAuthScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.StartScreen;
import ru.rambler.kinoteatr_auth.navigation.Screens.TermsScreen;

/**
 * Each open method wraps its arguments in a Screens entry and passes it to the router through
 * execute. Note that method names do not always match the screen: openRegistration opens
 * LoginScreen and openTerms opens TermsScreen.
 */
public final class NavigatorImpl implements Navigator {
   private final f_2 router;

   public NavigatorImpl(f_2 router) {
      Intrinsics.c(router, "router");
      this.router = router;
   }

   private final void execute(b_2 screen) {
      this.router.a((g)screen);
   }

   @Override
   public void goBack() {
      // Always targets StartScreen, the same screen as openMain, but through router.b rather than
      // the call execute makes.
      this.router.b((g)StartScreen.INSTANCE);
   }

   @Override
   public void openEmailEntry(String email) {
      Intrinsics.c(email, "email");
      this.execute((b_2)(new EmailScreen(email)));
   }

   @Override
   public void openHelp() {
      this.execute((b_2)HelpScreen.INSTANCE);
   }

   @Override
   public void openMain() {
      this.execute((b_2)StartScreen.INSTANCE);
   }

   @Override
   public void openPasswordCodeEntry(String email, String passwordCode) {
      Intrinsics.c(email, "email");
      Intrinsics.c(passwordCode, "passwordCode");
      this.execute((b_2)(new PasswordCodeScreen(email, passwordCode)));
   }

   /**
    * The value is passed on unchecked and ends up in SignUpFragment.
    */
   @Override
   public void openPasswordRecovery(String value) {
      this.execute((b_2)(new PasswordRecoveryScreen(value)));
   }

   @Override
   public void openPhoneConfirm(String phone, String code) {
      Intrinsics.c(phone, "phone");
      this.execute((b_2)(new PhoneCodeScreen(phone, code)));
   }

   @Override
   public void openRegistration() {
      this.execute((b_2)LoginScreen.INSTANCE);
   }

   @Override
   public void openRegistrationConfirm(String registrationSessionId, String confirmMailCode) {
      Intrinsics.c(registrationSessionId, "registrationSessionId");
      Intrinsics.c(confirmMailCode, "confirmMailCode");
      this.execute((b_2)(new RegistrationConfirmScreen(registrationSessionId, confirmMailCode)));
   }

   @Override
   public void openSocialAuth(SocialNetworkAuth socialNetworkAuth) {
      Intrinsics.c(socialNetworkAuth, "socialNetworkAuth");
      this.execute((b_2)(new SocialAuthScreen(socialNetworkAuth)));
   }

   @Override
   public void openTerms() {
      this.execute((b_2)TermsScreen.INSTANCE);
   }

   @Override
   public void openUserAgreement() {
      this.execute((b_2)AgreementScreen.INSTANCE);
   }
}
