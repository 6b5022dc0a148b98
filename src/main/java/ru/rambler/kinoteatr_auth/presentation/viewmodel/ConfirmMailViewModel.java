/*
 * confirmMail sends the registration session id with the code and reports through two LiveData
 * streams: linkResult with the e-mail from a successful answer, or linkValidation with the message
 * of a server error or of a failed request. Each answer posts to exactly one of the two.
 */
package ru.rambler.kinoteatr_auth.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.domain.mail.model.ConfirmMailResult;
import ru.rambler.kinoteatr_auth.model.FieldValidation;

/**
 * Confirms the e-mail of a registration with the code of the link sent to it.
 */
public final class ConfirmMailViewModel extends BaseViewModel {
    private final AuthRepository repository;
    private final MutableLiveData<FieldValidation> linkValidation = new MutableLiveData<>();
    private final MutableLiveData<ConfirmMailResult> linkResult = new MutableLiveData<>();

    public ConfirmMailViewModel(AuthRepository repository) {
        this.repository = repository;
    }

    public final void confirmMail(String registrationSessionId, String code) {
        // Server errors and request failures both land in linkValidation, so the screen shows them
        // the same way.
        keep(this.repository.confirmMail(registrationSessionId, code).subscribe(response -> {
            if (response.getError() != null) {
                this.linkValidation.setValue(new FieldValidation(response.getError().getMessage()));
            } else {
                // The e-mail comes from the server's answer, not from anything the caller passed.
                this.linkResult.setValue(new ConfirmMailResult(response.getEmail()));
            }
        }, error -> this.linkValidation.setValue(new FieldValidation(error.getMessage()))));
    }

    public final LiveData<FieldValidation> getLinkValidation() {
        return this.linkValidation;
    }

    public final LiveData<ConfirmMailResult> getLinkResult() {
        return this.linkResult;
    }
}
