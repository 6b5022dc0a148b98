/*
 * changePassword checks the new password locally and calls the server only when both checks pass.
 * The two check results are posted on every call so the form can mark each field. A server error
 * or a failed request goes to passwordError, and a success to passwordChanged with the server's
 * details message. The e-mail and code are passed through as given and are not checked here.
 */
package ru.rambler.kinoteatr_auth.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.domain.CredentialsValidator;
import ru.rambler.kinoteatr_auth.domain.password.result.PasswordChangeResult;
import ru.rambler.kinoteatr_auth.model.FieldValidation;

/**
 * Sets a new password with the code of a recovery link.
 */
public final class PasswordRecoveryViewModel extends BaseViewModel {
    private final AuthRepository repository;
    private final MutableLiveData<FieldValidation> passwordError = new MutableLiveData<>();
    private final MutableLiveData<PasswordChangeResult> passwordChanged = new MutableLiveData<>();
    /**
     * Each pair holds whether the value passed and the string resource to show if not, as
     * CredentialsValidator builds it.
     */
    private final MutableLiveData<Pair<Boolean, Integer>> createPasswordState = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, Integer>> repeatPasswordState = new MutableLiveData<>();

    public PasswordRecoveryViewModel(AuthRepository repository) {
        this.repository = repository;
    }

    public final void changePassword(String password, String repeatPassword, String code, String email) {
        Pair<Boolean, Integer> passwordCheck = CredentialsValidator.checkPassword(password);
        Pair<Boolean, Integer> repeatCheck = CredentialsValidator.checkRepeat(password, repeatPassword);
        // Both states are posted before any return, so two failures show together: "abc" against
        // "abd" fails both, since 3 is under the minimum of 6 and the strings differ.
        this.createPasswordState.setValue(passwordCheck);
        this.repeatPasswordState.setValue(repeatCheck);
        // Either failed check stops here, so no request goes out for input the form already
        // refuses.
        if (!passwordCheck.getFirst() || !repeatCheck.getFirst()) {
            return;
        }
        keep(this.repository.changePassword(email, code, password).subscribe(response -> {
            if (response.getError() != null) {
                this.passwordError.setValue(new FieldValidation(response.getError().getMessage()));
            } else {
                // A success without details still posts a result, with a null message.
                this.passwordChanged.setValue(new PasswordChangeResult(
                        response.getDetails() != null ? response.getDetails().getMessage() : null));
            }
        }, error -> this.passwordError.setValue(new FieldValidation(error.getMessage()))));
    }

    public final LiveData<FieldValidation> getPasswordError() {
        return this.passwordError;
    }

    public final LiveData<PasswordChangeResult> getPasswordChanged() {
        return this.passwordChanged;
    }

    public final LiveData<Pair<Boolean, Integer>> getCreatePasswordState() {
        return this.createPasswordState;
    }

    public final LiveData<Pair<Boolean, Integer>> getRepeatPasswordState() {
        return this.repeatPasswordState;
    }
}
