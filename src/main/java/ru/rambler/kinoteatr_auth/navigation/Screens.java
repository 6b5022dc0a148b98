/*
 * Maps each navigation target to the fragment that shows it, as Cicerone SupportAppScreen
 * subclasses whose getFragment the navigator calls when the screen opens. Screens that take
 * arguments store them in fields and pass them to the fragment's factory method in the same order.
 * Several class names differ from the fragments they produce: EmailScreen builds
 * PasswordRecoveryFragment2, PasswordCodeScreen builds PasswordRecoveryFragment and
 * PasswordRecoveryScreen builds SignUpFragment. The outer Screens class only groups the nested
 * classes.
 */
package ru.rambler.kinoteatr_auth.navigation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.android.support.SupportAppScreen;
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

public final class Screens {
   /**
    * The outer class holds no fields, and its private constructor keeps this the only instance.
    */
   public static final Screens INSTANCE = new Screens();

   private Screens() {
   }

   public static final class AgreementScreen extends SupportAppScreen {
      public static final Screens.AgreementScreen INSTANCE = new Screens.AgreementScreen();

      private AgreementScreen() {
      }

      /**
       * Argument-free screens are singletons, but every call to getFragment() builds a new fragment.
       */
      @Override
      public Fragment getFragment() {
         return (Fragment)AgreementFragment.companion.newInstance();
      }
   }

   public static final class EmailScreen extends SupportAppScreen {
      /**
       * The email is kept so that each getFragment call can rebuild the fragment with the same
       * value.
       */
      private final String email;

      public EmailScreen(String email) {
         Intrinsics.checkParameterIsNotNull(email, "email");
         this.email = email;
      }

      /**
       * Builds PasswordRecoveryFragment2 from the stored email; getFragment() returns this same fragment.
       */
      public PasswordRecoveryFragment2 getEmailScreen() {
         return PasswordRecoveryFragment2.companion.newInstance(this.email);
      }

      @Override
      public Fragment getFragment() {
         // Going through getEmailScreen means callers that need the concrete
         // PasswordRecoveryFragment2 type and the navigator share one construction path.
         return (Fragment)this.getEmailScreen();
      }
   }

   public static final class HelpScreen extends SupportAppScreen {
      public static final Screens.HelpScreen INSTANCE = new Screens.HelpScreen();

      private HelpScreen() {
      }

      @Override
      public Fragment getFragment() {
         return (Fragment)HelpFragment.companion.newInstance();
      }
   }

   public static final class LoginScreen extends SupportAppScreen {
      public static final Screens.LoginScreen INSTANCE = new Screens.LoginScreen();

      private LoginScreen() {
      }

      @Override
      public Fragment getFragment() {
         // This delegates to getScreen, which returns the concrete SignInViaEmailFragment type for
         // callers that need it.
         return (Fragment)this.getScreen();
      }

      public SignInViaEmailFragment getScreen() {
         return SignInViaEmailFragment.Companion.newInstance();
      }
   }

   public static final class PasswordCodeScreen extends SupportAppScreen {
      private final String email;
      private final String passwordCode;

      public PasswordCodeScreen(String email, String passwordCode) {
         Intrinsics.checkParameterIsNotNull(email, "email");
         Intrinsics.checkParameterIsNotNull(passwordCode, "passwordCode");
         this.email = email;
         this.passwordCode = passwordCode;
      }

      @Override
      public Fragment getFragment() {
         // The factory takes email and then passwordCode, the same order as the constructor; both
         // are Strings, so swapping them would still compile.
         return PasswordRecoveryFragment.factory.newInstance(this.email, this.passwordCode);
      }
   }

   public static final class PasswordRecoveryScreen extends SupportAppScreen {
      /**
       * Holds the registration session id from NavigatorImpl.openSignUp; nothing checks it, so it
       * may be null.
       */
      private final String value;

      public PasswordRecoveryScreen(String value) {
         this.value = value;
      }

      @Override
      public Fragment getFragment() {
         // Despite the screen's name, this builds SignUpFragment from the stored value.
         return (Fragment)SignUpFragment.companion.newInstance(this.value);
      }
   }

   public static final class PhoneCodeScreen extends SupportAppScreen {
      /**
       * May be null, since the constructor checks only phone.
       */
      private final String code;
      private final String phone;

      public PhoneCodeScreen(String phone, String code) {
         Intrinsics.checkParameterIsNotNull(phone, "phone");
         this.phone = phone;
         this.code = code;
      }

      @Override
      public Fragment getFragment() {
         // Phone comes before code here, the same order as the constructor.
         return (Fragment)PhoneCodeFragment.companion.newInstance(this.phone, this.code);
      }
   }

   public static final class RegistrationConfirmScreen extends SupportAppScreen {
      private final String confirmMailCode;
      private final String registrationSessionId;

      public RegistrationConfirmScreen(String registrationSessionId, String confirmMailCode) {
         Intrinsics.checkParameterIsNotNull(registrationSessionId, "registrationSessionId");
         Intrinsics.checkParameterIsNotNull(confirmMailCode, "confirmMailCode");
         this.registrationSessionId = registrationSessionId;
         this.confirmMailCode = confirmMailCode;
      }

      @Override
      public Fragment getFragment() {
         // Passes the session id and then the mail code, both non-null after the constructor's
         // checks.
         return ConfirmMailFragment.factory.newInstance(this.registrationSessionId, this.confirmMailCode);
      }
   }

   /**
    * The stored SocialNetworkAuth is passed to AuthWebFragment each time getFragment() builds a fragment.
    */
   public static final class SocialAuthScreen extends SupportAppScreen {
      /**
       * This field is not final, unlike the other screens' fields, but nothing in this class
       * reassigns it.
       */
      private SocialNetworkAuth socialAuth;

      public SocialAuthScreen(SocialNetworkAuth socialAuth) {
         // The failure message names the parameter "arg", so a null argument is reported under
         // that name rather than socialAuth.
         Intrinsics.checkParameterIsNotNull(socialAuth, "arg");
         this.socialAuth = socialAuth;
      }

      @Override
      public Fragment getFragment() {
         return (Fragment)AuthWebFragment.Companion.newInstance(this.socialAuth);
      }
   }

   public static final class StartScreen extends SupportAppScreen {
      public static final Screens.StartScreen INSTANCE = new Screens.StartScreen();

      private StartScreen() {
      }

      @Override
      public Fragment getFragment() {
         return (Fragment)this.getScreen();
      }

      /**
       * Returns the concrete SignInFragment; StartScreen is the target of both openMain and goBack
       * in NavigatorImpl.
       */
      public SignInFragment getScreen() {
         return SignInFragment.companion.newInstance();
      }
   }

   public static final class TermsScreen extends SupportAppScreen {
      public static final Screens.TermsScreen INSTANCE = new Screens.TermsScreen();

      private TermsScreen() {
      }

      @Override
      public Fragment getFragment() {
         // Despite the screen's name, this builds SignUpFinishFragment.
         return (Fragment)SignUpFinishFragment.Companion.newInstance();
      }
   }
}
