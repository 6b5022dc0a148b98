/*
 * resetPassword checks the e-mail format locally, posting the check to emailState on every call,
 * and asks the server to send the reset letter only when it passes. A server error or failed
 * request becomes an emailError message; a success posts a ResetPasswordResult with the e-mail as
 * typed and the server's details message. onSignUpClick moves to the sign-up screen through the
 * Navigator.
 */
package ru.rambler.kinoteatr_auth.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.domain.CredentialsValidator;
import ru.rambler.kinoteatr_auth.model.FieldValidation;
import ru.rambler.kinoteatr_auth.model.recovery.result.ResetPasswordResult;
import ru.rambler.kinoteatr_auth.navigation.Navigator;

/**
 * Asks the server to send a letter with a link that sets a new password.
 */
public final class PasswordRecoveryViewModel2 extends BaseViewModel {
    private final Navigator navigator;
    private final AuthRepository repository;
    private final MutableLiveData<FieldValidation> emailError = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, Integer>> emailState = new MutableLiveData<>();
    private final MutableLiveData<ResetPasswordResult> resetResult = new MutableLiveData<>();

    public PasswordRecoveryViewModel2(Navigator navigator, AuthRepository repository) {
        this.navigator = navigator;
        this.repository = repository;
    }

    public final void resetPassword(String email) {
        Pair<Boolean, Integer> emailCheck = CredentialsValidator.checkEmail(email);
        // Posted before the early return, so an invalid address is marked on the field even though
        // nothing is sent.
        this.emailState.setValue(emailCheck);
        // checkEmail refuses null as well as text that fails Patterns.EMAIL_ADDRESS; "name@"
        // fails, for example.
        if (!emailCheck.getFirst()) {
            return;
        }
        keep(this.repository.resetPassword(email).subscribe(response -> {
            if (response.getError() != null) {
                this.emailError.setValue(new FieldValidation(response.getError().getMessage()));
            } else {
                // The e-mail is the one passed in and captured by the lambda, not one read from
                // the answer.
                this.resetResult.setValue(new ResetPasswordResult(email,
                        response.getDetails() != null ? response.getDetails().getMessage() : null));
            }
        }, error -> this.emailError.setValue(new FieldValidation(error.getMessage()))));
    }

    public final void onSignUpClick() {
        // Passes null, so no value is handed to the sign-up screen.
        this.navigator.openSignUp(null);
    }

    public final LiveData<FieldValidation> getEmailError() {
        return this.emailError;
    }

    public final LiveData<Pair<Boolean, Integer>> getEmailState() {
        return this.emailState;
    }

    public final LiveData<ResetPasswordResult> getResetResult() {
        return this.resetResult;
    }
}
