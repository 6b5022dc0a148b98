package ru.rambler.kinoteatr_auth.presentation.viewmodels;

import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.navigation.Navigator;

/**
 * View model of the start screen: each button opens the screen of its way to sign in.
 */
public final class SignInViewModel2 extends BaseViewModel {
    private final Navigator navigator;

    public SignInViewModel2(Navigator navigator) {
        this.navigator = navigator;
    }

    public final void signInViaEmail() {
        this.navigator.openEmailSignIn();
    }

    public final void signInViaPhone() {
        this.navigator.openPhoneConfirm("", null);
    }

    /**
     * The sign-up screen starts without a registration session; the server opens one.
     */
    public final void signUp() {
        this.navigator.openSignUp(null);
    }
}
