package ru.rambler.kinoteatr_auth.navigation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import ru.a.a.a.a.b_2;
import ru.rambler.kinoteatr_auth.model.SocialNetworkAuth;
import ru.rambler.kinoteatr_auth.presentation.AuthWebFragment;
import ru.rambler.kinoteatr_auth.presentation.SignInFragment;
import ru.rambler.kinoteatr_auth.presentation.confirmation.ConfirmMailFragment;
import ru.rambler.kinoteatr_auth.presentation.email.HelpFragment;
import ru.rambler.kinoteatr_auth.presentation.confirmation.PasswordRecoveryFragment;
import ru.rambler.kinoteatr_auth.presentation.confirmation.PasswordRecoveryFragment2;
import ru.rambler.kinoteatr_auth.presentation.confirmation.SignInViaEmailFragment;
import ru.rambler.kinoteatr_auth.presentation.confirmation.SignUpFragment;
import ru.rambler.kinoteatr_auth.presentation.phone.AgreementFragment;
import ru.rambler.kinoteatr_auth.presentation.phone.PhoneCodeFragment;
import ru.rambler.kinoteatr_auth.presentation.confirmation.SignUpFinishFragment;

/**
 * Only a namespace for the screen classes; its single instance holds no state.
 */
public final class Screens {
   public static final Screens INSTANCE = new Screens();

   private Screens() {
   }

   public static final class AgreementScreen extends b_2 {
      public static final Screens.AgreementScreen INSTANCE = new Screens.AgreementScreen();

      private AgreementScreen() {
      }

      /**
       * Argument-free screens are singletons, but every call to a() builds a new fragment.
       */
      @Override
      public Fragment a() {
         return (Fragment)AgreementFragment.companion.newInstance();
      }
   }

   public static final class EmailScreen extends b_2 {
      private final String email;

      public EmailScreen(String email) {
         Intrinsics.c(email, "email");
         this.email = email;
      }

      /**
       * Builds PasswordRecoveryFragment2 from the stored email; a() returns this same fragment.
       */
      public PasswordRecoveryFragment2 getEmailScreen() {
         return PasswordRecoveryFragment2.companion.newInstance(this.email);
      }

      @Override
      public Fragment a() {
         return (Fragment)this.getEmailScreen();
      }
   }

   public static final class HelpScreen extends b_2 {
      public static final Screens.HelpScreen INSTANCE = new Screens.HelpScreen();

      private HelpScreen() {
      }

      @Override
      public Fragment a() {
         return (Fragment)HelpFragment.companion.newInstance();
      }
   }

   /**
    * Despite its name this screen shows SignInViaEmailFragment.
    */
   public static final class LoginScreen extends b_2 {
      public static final Screens.LoginScreen INSTANCE = new Screens.LoginScreen();

      private LoginScreen() {
      }

      @Override
      public Fragment a() {
         return (Fragment)this.getScreen();
      }

      public SignInViaEmailFragment getScreen() {
         return SignInViaEmailFragment.Companion.newInstance();
      }
   }

   /**
    * Both email and passwordCode are checked at construction and handed to
    * PasswordRecoveryFragment.
    */
   public static final class PasswordCodeScreen extends b_2 {
      private final String email;
      private final String passwordCode;

      public PasswordCodeScreen(String email, String passwordCode) {
         Intrinsics.c(email, "email");
         Intrinsics.c(passwordCode, "passwordCode");
         this.email = email;
         this.passwordCode = passwordCode;
      }

      @Override
      public Fragment a() {
         return PasswordRecoveryFragment.factory.newInstance(this.email, this.passwordCode);
      }
   }

   /**
    * The value is stored unchecked and handed to SignUpFragment, so it may be null there.
    */
   public static final class PasswordRecoveryScreen extends b_2 {
      private final String value;

      public PasswordRecoveryScreen(String value) {
         this.value = value;
      }

      @Override
      public Fragment a() {
         return (Fragment)SignUpFragment.companion.newInstance(this.value);
      }
   }

   /**
    * Only phone is checked. The code is stored as given, so PhoneCodeFragment may receive null.
    */
   public static final class PhoneCodeScreen extends b_2 {
      private final String code;
      private final String phone;

      public PhoneCodeScreen(String phone, String code) {
         Intrinsics.c(phone, "phone");
         this.phone = phone;
         this.code = code;
      }

      @Override
      public Fragment a() {
         return (Fragment)PhoneCodeFragment.companion.newInstance(this.phone, this.code);
      }
   }

   public static final class RegistrationConfirmScreen extends b_2 {
      private final String confirmMailCode;
      private final String registrationSessionId;

      public RegistrationConfirmScreen(String registrationSessionId, String confirmMailCode) {
         Intrinsics.c(registrationSessionId, "registrationSessionId");
         Intrinsics.c(confirmMailCode, "confirmMailCode");
         this.registrationSessionId = registrationSessionId;
         this.confirmMailCode = confirmMailCode;
      }

      @Override
      public Fragment a() {
         return ConfirmMailFragment.factory.newInstance(this.registrationSessionId, this.confirmMailCode);
      }
   }

   /**
    * The stored SocialNetworkAuth is passed to AuthWebFragment each time a() builds a fragment.
    */
   public static final class SocialAuthScreen extends b_2 {
      private SocialNetworkAuth socialAuth;

      public SocialAuthScreen(SocialNetworkAuth socialAuth) {
         Intrinsics.c(socialAuth, "arg");
         this.socialAuth = socialAuth;
      }

      @Override
      public Fragment a() {
         return (Fragment)AuthWebFragment.Companion.newInstance(this.socialAuth);
      }
   }

   public static final class StartScreen extends b_2 {
      public static final Screens.StartScreen INSTANCE = new Screens.StartScreen();

      private StartScreen() {
      }

      @Override
      public Fragment a() {
         return (Fragment)this.getScreen();
      }

      public SignInFragment getScreen() {
         return SignInFragment.companion.newInstance();
      }
   }

   /**
    * This screen builds SignUpFinishFragment; NavigatorImpl reaches it through openTerms.
    */
   public static final class TermsScreen extends b_2 {
      public static final Screens.TermsScreen INSTANCE = new Screens.TermsScreen();

      private TermsScreen() {
      }

      @Override
      public Fragment a() {
         return (Fragment)SignUpFinishFragment.Companion.newInstance();
      }
   }
}
