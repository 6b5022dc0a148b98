/*
 * Validates the e-mail, the password and its repeat with CredentialsValidator and publishes each
 * result. Only when all three pass is the form sent to the repository with the registration
 * session id. A server error or a failed request is shown on the e-mail field. Success posts a
 * SignUpResult, and the move to the terms screen waits for onSignUpResult.
 */
package ru.rambler.kinoteatr_auth.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.domain.CredentialsValidator;
import ru.rambler.kinoteatr_auth.model.FieldValidation;
import ru.rambler.kinoteatr_auth.model.signup.result.SignUpResult;
import ru.rambler.kinoteatr_auth.navigation.Navigator;

/**
 * Sign-up by e-mail: the three fields are checked first, and only a form that passes is sent.
 */
public final class SignUpViewModel extends BaseViewModel {
    private final Navigator navigator;
    private final AuthRepository repository;
    private final MutableLiveData<FieldValidation> emailError = new MutableLiveData<>();
    private final MutableLiveData<SignUpResult> signUpResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, Integer>> emailState = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, Integer>> passwordState = new MutableLiveData<>();
    /**
     * Like the other two states, a pair of (valid, message string resource id).
     */
    private final MutableLiveData<Pair<Boolean, Integer>> repeatPasswordState = new MutableLiveData<>();

    public SignUpViewModel(Navigator navigator, AuthRepository repository) {
        this.navigator = navigator;
        this.repository = repository;
    }

    /**
     * registrationSessionId is passed through unchecked and may be null, as SignInViewModel2 opens
     * sign-up with none.
     */
    public final void signUp(String registrationSessionId, String email, String password, String repeatPassword) {
        Pair<Boolean, Integer> emailCheck = CredentialsValidator.checkEmail(email);
        Pair<Boolean, Integer> passwordCheck = CredentialsValidator.checkPassword(password);
        // The repeat check takes both strings, so a mismatch is judged against the password as
        // typed, even when that password itself fails.
        Pair<Boolean, Integer> repeatCheck = CredentialsValidator.checkRepeat(password, repeatPassword);
        // All three results are published before the early return, so every invalid field is
        // marked in the same pass.
        this.emailState.setValue(emailCheck);
        this.passwordState.setValue(passwordCheck);
        this.repeatPasswordState.setValue(repeatCheck);
        if (!emailCheck.getFirst() || !passwordCheck.getFirst() || !repeatCheck.getFirst()) {
            return;
        }
        keep(this.repository.signUp(registrationSessionId, email, password).subscribe(response -> {
            if (response.getError() != null) {
                // Server errors go on the e-mail field, not the password.
                this.emailError.setValue(new FieldValidation(response.getError().getMessage()));
            } else {
                // LiveData keeps this value, so an observer that subscribes again, as after a
                // rotation, is sent the result once more.
                this.signUpResult.setValue(new SignUpResult());
            }
        }, error -> this.emailError.setValue(new FieldValidation(error.getMessage()))));
    }

    public final void onSignUpResult() {
        // Only here is the terms screen opened; a successful sign-up alone does not navigate.
        this.navigator.openTerms();
    }

    public final LiveData<FieldValidation> getEmailError() {
        return this.emailError;
    }

    public final LiveData<SignUpResult> getSignUpResult() {
        return this.signUpResult;
    }

    public final LiveData<Pair<Boolean, Integer>> getEmailState() {
        return this.emailState;
    }

    public final LiveData<Pair<Boolean, Integer>> getPasswordState() {
        return this.passwordState;
    }

    public final LiveData<Pair<Boolean, Integer>> getRepeatPasswordState() {
        return this.repeatPasswordState;
    }
}
