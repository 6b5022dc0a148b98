/*
 * Holds the auth flow's overall state and forwards screen changes to the Navigator. The
 * constructor subscribes to the repository's sign-in stream, and each response it emits replaces
 * the state with a completed AuthState that carries it. A Google sign-in can also set the state
 * directly. Observers read the state through getState.
 */
package ru.rambler.kinoteatr_auth.presentation.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.data.model.AuthResponse;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.model.SocialNetworkAuth;
import ru.rambler.kinoteatr_auth.navigation.Navigator;

/**
 * View model of AuthActivity: opens the first screen, and completes once a sign-in on any screen
 * has succeeded.
 */
public final class AuthViewModel extends BaseViewModel {
    private final Navigator navigator;
    private final AuthRepository repository;
    /**
     * Holds only the latest AuthState; LiveData gives it again to each new observer.
     */
    private final MutableLiveData<AuthState> state = new MutableLiveData<>();

    public AuthViewModel(Navigator navigator, AuthRepository repository) {
        this.navigator = navigator;
        this.repository = repository;
        // Every emitted response, whatever it holds, is marked completed.
        keep(repository.getSignIns().subscribe(response -> this.state.setValue(new AuthState(null, true, response))));
    }

    public final LiveData<AuthState> getState() {
        return this.state;
    }

    public final void openSignIn() {
        this.navigator.openMain();
    }

    public final void restorePassword(String mail, String code) {
        this.navigator.openPasswordCodeEntry(mail, code);
    }

    public final void confirmMail(String sessionId, String code) {
        this.navigator.openRegistrationConfirm(sessionId, code);
    }

    public final void signInViaEmail() {
        this.navigator.openEmailSignIn();
    }

    public final void signInViaPhone() {
        // Phone sign-in starts with an empty number and a null second argument.
        this.navigator.openPhoneConfirm("", null);
    }

    public final void signInViaSocialNetwork(String network) {
        // The URL for the named network is asked of the repository at the moment of the tap.
        this.navigator.openSocialAuth(new SocialNetworkAuth(network, this.repository.getSocialAuthUrl(network)));
    }

    /**
     * A refused token completes the state with the error, which AuthActivity shows.
     */
    public final void signInViaGoogle(String idToken) {
        // A failed request yields an AuthState that is not completed, with the throwable's message
        // and no response.
        keep(this.repository.signInViaGoogle(idToken).subscribe(response -> {
            // A response without an error sets nothing here.
            if (response.getError() != null) {
                this.state.setValue(new AuthState(null, true, response));
            }
        }, error -> this.state.setValue(new AuthState(error.getMessage(), false, null))));
    }

    /**
     * message is set only on a failed Google request, with completed false; the other two
     * constructions here set completed true with a response and no message.
     */
    public static final class AuthState {
        private final String message;
        private final boolean completed;
        private final AuthResponse response;

        public AuthState(String message, boolean completed, AuthResponse response) {
            this.message = message;
            this.completed = completed;
            this.response = response;
        }

        public final String getMessage() {
            return this.message;
        }

        public final boolean isCompleted() {
            return this.completed;
        }

        public final AuthResponse getResponse() {
            return this.response;
        }
    }
}
