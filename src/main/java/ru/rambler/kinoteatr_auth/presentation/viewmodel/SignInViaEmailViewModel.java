/*
 * Checks the e-mail and password on the device and publishes each field's result as LiveData. Only
 * when both pass does it send them to the repository; a server error or a failed request lands in
 * passwordError. Password recovery and help go straight to the Navigator. LiveData.setValue must
 * run on the main thread, so signIn and the repository's callbacks have to arrive there.
 */
package ru.rambler.kinoteatr_auth.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.domain.CredentialsValidator;
import ru.rambler.kinoteatr_auth.model.FieldValidation;
import ru.rambler.kinoteatr_auth.navigation.Navigator;

/**
 * Sign-in by e-mail and password. A sign-in that succeeds ends the sign-in activity (see
 * AuthViewModel); a refused one shows the server's message on the password.
 */
public final class SignInViaEmailViewModel extends BaseViewModel {
    private final Navigator navigator;
    private final AuthRepository repository;
    /**
     * Each state pair is (valid, message string resource id); emailState comes from
     * CredentialsValidator.
     */
    private final MutableLiveData<Pair<Boolean, Integer>> emailState = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, Integer>> passwordState = new MutableLiveData<>();
    private final MutableLiveData<FieldValidation> passwordError = new MutableLiveData<>();

    public SignInViaEmailViewModel(Navigator navigator, AuthRepository repository) {
        this.navigator = navigator;
        this.repository = repository;
    }

    public final void signIn(String email, String password) {
        Pair<Boolean, Integer> emailCheck = CredentialsValidator.checkEmail(email);
        // A null password throws here. The pair holds the empty-password message id even when the
        // first value is true, so only the flag tells pass from fail.
        Pair<Boolean, Integer> passwordCheck = new Pair<>(!password.isEmpty(), R.string.auth_error_password_empty);
        // Both fields are published before the early return, so an empty form marks both at once
        // rather than one per attempt.
        this.emailState.setValue(emailCheck);
        this.passwordState.setValue(passwordCheck);
        if (!emailCheck.getFirst() || !passwordCheck.getFirst()) {
            return;
        }
        keep(this.repository.signIn(email, password).subscribe(response -> {
            // A response without an error sets nothing here.
            if (response.getError() != null) {
                this.passwordError.setValue(new FieldValidation(response.getError().getMessage()));
            }
        }, error -> this.passwordError.setValue(new FieldValidation(error.getMessage()))));
    }

    public final void forgotPassword(String email) {
        // The typed e-mail is passed as is, without validation, and may be empty.
        this.navigator.openEmailEntry(email);
    }

    public final void openHelp() {
        this.navigator.openHelp();
    }

    public final LiveData<Pair<Boolean, Integer>> getEmailState() {
        return this.emailState;
    }

    public final LiveData<Pair<Boolean, Integer>> getPasswordState() {
        return this.passwordState;
    }

    public final LiveData<FieldValidation> getPasswordError() {
        return this.passwordError;
    }
}
