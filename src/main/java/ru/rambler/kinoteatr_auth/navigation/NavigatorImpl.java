/*
 * Turns each Navigator call into a Cicerone router command, building the matching Screens entry
 * from the call's arguments. The router given at construction is the only state. Every open method
 * goes through execute, which pushes the screen with navigateTo, while goBack resets the chain
 * with newRootScreen. Screens without arguments are shared singletons from Screens, and screens
 * with arguments are created anew on each call.
 */
package ru.rambler.kinoteatr_auth.navigation;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.android.support.SupportAppScreen;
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
 * execute. Note that method names do not always match the screen: openEmailSignIn opens
 * LoginScreen, openSignUp opens PasswordRecoveryScreen and openTerms opens TermsScreen.
 */
public final class NavigatorImpl implements Navigator {
   /**
    * Every method sends its commands through this router, which is set once and never replaced.
    */
   private final Router router;

   public NavigatorImpl(Router router) {
      Intrinsics.checkParameterIsNotNull(router, "router");
      this.router = router;
   }

   /**
    * navigateTo adds the screen on top of the current chain as a Forward command, which
    * AnimatedNavigator animates with horizontal slides.
    */
   private final void execute(SupportAppScreen screen) {
      this.router.navigateTo((Screen)screen);
   }

   @Override
   public void goBack() {
      // Always targets StartScreen, the same screen as openMain, but through router.newRootScreen rather than
      // the call execute makes.
      this.router.newRootScreen((Screen)StartScreen.INSTANCE);
   }

   @Override
   public void openEmailEntry(String email) {
      Intrinsics.checkParameterIsNotNull(email, "email");
      this.execute((SupportAppScreen)(new EmailScreen(email)));
   }

   @Override
   public void openHelp() {
      this.execute((SupportAppScreen)HelpScreen.INSTANCE);
   }

   @Override
   public void openMain() {
      // This pushes StartScreen as a new entry rather than resetting the chain, so repeated calls
      // stack further copies on top.
      this.execute((SupportAppScreen)StartScreen.INSTANCE);
   }

   @Override
   public void openPasswordCodeEntry(String email, String passwordCode) {
      Intrinsics.checkParameterIsNotNull(email, "email");
      Intrinsics.checkParameterIsNotNull(passwordCode, "passwordCode");
      this.execute((SupportAppScreen)(new PasswordCodeScreen(email, passwordCode)));
   }

   @Override
   public void openSignUp(String registrationSessionId) {
      // Unlike the other methods that take arguments, this one checks nothing, so a null id is
      // stored in PasswordRecoveryScreen and passed on to SignUpFragment.
      this.execute((SupportAppScreen)(new PasswordRecoveryScreen(registrationSessionId)));
   }

   @Override
   public void openPhoneConfirm(String phone, String code) {
      Intrinsics.checkParameterIsNotNull(phone, "phone");
      // Only phone is checked; code may be null and is passed through to PhoneCodeFragment as it
      // is.
      this.execute((SupportAppScreen)(new PhoneCodeScreen(phone, code)));
   }

   @Override
   public void openEmailSignIn() {
      this.execute((SupportAppScreen)LoginScreen.INSTANCE);
   }

   @Override
   public void openRegistrationConfirm(String registrationSessionId, String confirmMailCode) {
      Intrinsics.checkParameterIsNotNull(registrationSessionId, "registrationSessionId");
      Intrinsics.checkParameterIsNotNull(confirmMailCode, "confirmMailCode");
      this.execute((SupportAppScreen)(new RegistrationConfirmScreen(registrationSessionId, confirmMailCode)));
   }

   @Override
   public void openSocialAuth(SocialNetworkAuth socialNetworkAuth) {
      Intrinsics.checkParameterIsNotNull(socialNetworkAuth, "socialNetworkAuth");
      // The screen keeps this object and hands it to AuthWebFragment each time it builds a
      // fragment.
      this.execute((SupportAppScreen)(new SocialAuthScreen(socialNetworkAuth)));
   }

   @Override
   public void openTerms() {
      this.execute((SupportAppScreen)TermsScreen.INSTANCE);
   }

   @Override
   public void openUserAgreement() {
      this.execute((SupportAppScreen)AgreementScreen.INSTANCE);
   }
}
