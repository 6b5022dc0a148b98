/*
 * Lists the activity injection and the nine view model getters; KinoteatrAuthComponent extends
 * this interface and KinoteatrAuthComponentFactory implements every method.
 */
package ru.rambler.kinoteatr_auth.di;

import ru.rambler.kinoteatr_auth.presentation.AuthActivity;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.AuthWebViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.ConfirmMailViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PasswordRecoveryViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PasswordRecoveryViewModel2;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PhoneCodeViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.SignInViaEmailViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.SignUpViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodels.AuthViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodels.SignInViewModel2;

/**
 * What the sign-in screens take from the cinema sign-in graph; Companion reads the graph the app
 * start put into KinoteatrAuthComponentHolder. Each view model call builds a new view model.
 */
public interface AppComponent {
    /**
     * A field in an interface is implicitly public static final, so AppComponent.Companion is one
     * shared instance, and the private constructor keeps it the only one.
     */
    Companion Companion = new Companion();

    /**
     * In the factory, this sets only the activity's NavigatorHolder.
     */
    void inject(AuthActivity authActivity);

    AuthViewModel getAuthViewModel();

    AuthWebViewModel authWebViewModel();

    /**
     * The factory gives this one only the navigator; AuthWebViewModel, ConfirmMailViewModel and
     * PasswordRecoveryViewModel get only the repository, and the rest get both.
     */
    SignInViewModel2 getSignInViewModel();

    ConfirmMailViewModel confirmMailViewModel();

    PasswordRecoveryViewModel passwordRecoveryViewModel();

    PasswordRecoveryViewModel2 passwordRecoveryViewModel2();

    SignUpViewModel signUpViewModel();

    SignInViaEmailViewModel signInViaEmailViewModel();

    PhoneCodeViewModel phoneCodeViewModel();

    final class Companion {
        private Companion() {
        }

        public static AppComponent getAppComponent() {
            return KinoteatrAuthComponentHolder.companion.getComponent();
        }
    }
}
