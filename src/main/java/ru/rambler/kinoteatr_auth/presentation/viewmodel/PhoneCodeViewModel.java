/*
 * Makes no local checks: the phone and code go to the repository as typed. sendCode and signIn
 * each report through their own FieldValidation stream, phoneError and codeError, which
 * PhoneCodeFragment shows on the matching field. A successful signIn posts nothing here;
 * AuthRepository stores the session and announces it.
 */
package ru.rambler.kinoteatr_auth.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.model.FieldValidation;
import ru.rambler.kinoteatr_auth.navigation.Navigator;

/**
 * Sign-in by phone: the server sends a code to the phone, and the phone with the code signs in.
 */
public final class PhoneCodeViewModel extends BaseViewModel {
    private final Navigator navigator;
    private final AuthRepository repository;
    private final MutableLiveData<FieldValidation> phoneError = new MutableLiveData<>();
    private final MutableLiveData<FieldValidation> codeError = new MutableLiveData<>();

    public PhoneCodeViewModel(Navigator navigator, AuthRepository repository) {
        this.navigator = navigator;
        this.repository = repository;
    }

    public final void sendCode(String phone) {
        // Every answer posts to phoneError: an error answer with its message, any other answer
        // with a null message, and a failed request with the exception's message.
        keep(this.repository.sendPhoneCode(phone).subscribe(response ->
                this.phoneError.setValue(new FieldValidation(response.getError() != null ? response.getError().getMessage() : null)),
                error -> this.phoneError.setValue(new FieldValidation(error.getMessage()))));
    }

    public final void signIn(String phone, String code) {
        // Only errors are posted; on success AuthRepository has already kept the session before
        // this handler runs.
        keep(this.repository.signInViaPhone(phone, code).subscribe(response -> {
            if (response.getError() != null) {
                this.codeError.setValue(new FieldValidation(response.getError().getMessage()));
            }
        }, error -> this.codeError.setValue(new FieldValidation(error.getMessage()))));
    }

    public final void openUserAgreement() {
        this.navigator.openUserAgreement();
    }

    public final LiveData<FieldValidation> getPhoneError() {
        return this.phoneError;
    }

    public final LiveData<FieldValidation> getCodeError() {
        return this.codeError;
    }
}
