/*
 * Drives the social sign-in page through one State value. setSocialNetworkAuth creates it, and
 * each address the page moves to passes through onUrlChanged, which reads the error and code query
 * parameters. An error ends loading and carries its message; a code keeps loading while the
 * repository exchanges it; any other address just ends loading. A successful exchange posts no new
 * state here, since the repository stores the session and announces it.
 */
package ru.rambler.kinoteatr_auth.presentation.viewmodel;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.model.SocialNetworkAuth;

/**
 * Sign-in through a social network's page: the page ends on an address with a code (or an error),
 * and the code is exchanged for a session.
 */
public final class AuthWebViewModel extends BaseViewModel {
    private final AuthRepository repository;
    private final MutableLiveData<State> state = new MutableLiveData<>();

    public AuthWebViewModel(AuthRepository repository) {
        this.repository = repository;
    }

    public final LiveData<State> getState() {
        return this.state;
    }

    /**
     * Only the first call loads the page; a recreated screen keeps the page it has.
     */
    public final void setSocialNetworkAuth(SocialNetworkAuth socialNetworkAuth) {
        if (this.state.getValue() == null) {
            // The first state asks the screen to load the page and shows loading until the first
            // address arrives.
            this.state.setValue(new State(true, socialNetworkAuth, true, null));
        }
    }

    public final void onUrlChanged(String url) {
        State current = this.state.getValue();
        // Addresses reported before setSocialNetworkAuth, and null ones, are ignored, since there
        // is no network to sign in with yet.
        if (current == null || url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Uri.getQueryParameter throws UnsupportedOperationException on non-hierarchical URIs, so
        // such addresses count as having neither parameter.
        String error = uri.isHierarchical() ? uri.getQueryParameter("error") : null;
        String code = uri.isHierarchical() ? uri.getQueryParameter("code") : null;
        SocialNetworkAuth auth = current.getSocialNetworkAuth();
        // The error is checked before the code, so an address with both, such as ?code=a&error=b,
        // shows error b and nothing is exchanged.
        if (!TextUtils.isEmpty(error)) {
            this.state.setValue(new State(false, auth, false, error));
        } else if (!TextUtils.isEmpty(code)) {
            // shouldLoadUrl is false from here on, so later states never reload the page; loading
            // stays true while the code is exchanged.
            this.state.setValue(new State(false, auth, true, null));
            keep(this.repository.signInViaSocialNetwork(auth.getNetwork(), code).subscribe(response -> {
                // Only failures change the state; after a success the state stays loading.
                if (response.getError() != null) {
                    this.state.setValue(new State(false, auth, false, response.getError().getMessage()));
                }
            }, throwable -> this.state.setValue(new State(false, auth, false, throwable.getMessage()))));
        } else {
            // Addresses in between, with neither parameter, end the loading indicator without an
            // error.
            this.state.setValue(new State(false, auth, false, null));
        }
    }

    /**
     * Each change replaces the whole State instead of editing one field.
     */
    public static final class State {
        private final boolean shouldLoadUrl;
        private final SocialNetworkAuth socialNetworkAuth;
        private final boolean loading;
        private final String errorMessage;

        public State(boolean shouldLoadUrl, SocialNetworkAuth socialNetworkAuth, boolean loading, String errorMessage) {
            this.shouldLoadUrl = shouldLoadUrl;
            this.socialNetworkAuth = socialNetworkAuth;
            this.loading = loading;
            this.errorMessage = errorMessage;
        }

        public final boolean getShouldLoadUrl() {
            return this.shouldLoadUrl;
        }

        public final SocialNetworkAuth getSocialNetworkAuth() {
            return this.socialNetworkAuth;
        }

        public final boolean isLoading() {
            return this.loading;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }
    }
}
