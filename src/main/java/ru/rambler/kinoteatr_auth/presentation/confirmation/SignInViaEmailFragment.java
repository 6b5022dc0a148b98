/*
 * Wires the e-mail sign-in form to SignInViaEmailViewModel. The sign-in button and the done key on
 * the password field both go through signIn, which resets both fields and sends their text to the
 * view model. The view model answers through three LiveData streams, observed with the view's
 * lifecycle owner, that set the state of a field or show a message on it. The forgot button hands
 * the typed e-mail to forgotPassword, and the help button calls openHelp.
 */
package ru.rambler.kinoteatr_auth.presentation.confirmation;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Unit;
import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.di.AppComponent;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.SignInViaEmailViewModel;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthButton;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthEditText;
import ru.rambler.kinoteatr_auth.util.LiveDataExtKt;

/**
 * Sign-in by e-mail and password, with the way to a password reset and to the help.
 */
public final class SignInViaEmailFragment extends BaseAuthFragment {
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_in_via_email;
    }

    @Override
    public BaseViewModel getPresenter() {
        // ViewModelProviders calls this factory only when no SignInViaEmailViewModel is stored for
        // the fragment yet, so the instance built by the app component outlives configuration
        // changes; create casts it to the requested class, which only works for
        // SignInViaEmailViewModel.
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(AppComponent.Companion.getAppComponent().signInViaEmailViewModel());
            }
        }).get(SignInViaEmailViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AuthEditText email = (AuthEditText) this.findViewById(R.id.signInViaEmailEditTextEmail);
        AuthEditText password = (AuthEditText) this.findViewById(R.id.signInViaEmailEditTextPassword);
        // Read once and captured by the listeners and observers below.
        SignInViaEmailViewModel viewModel = (SignInViaEmailViewModel) this.getViewModel();
        ((AuthButton) this.findViewById(R.id.signInViaEmailBtnSignIn)).setOnClickListener(() -> {
            this.signIn();
            return Unit.INSTANCE;
        });
        password.setOnDoneListener(() -> {
            this.signIn();
            return Unit.INSTANCE;
        });
        ((AuthButton) this.findViewById(R.id.signInViaEmailBtnForgot)).setOnClickListener(() -> {
            viewModel.forgotPassword(email.getText());
            return Unit.INSTANCE;
        });
        ((AuthButton) this.findViewById(R.id.signInViaEmailBtnHelp)).setOnClickListener(() -> {
            viewModel.openHelp();
            return Unit.INSTANCE;
        });
        // Observing with getViewLifecycleOwner removes these observers when the view is destroyed,
        // so a new onViewCreated does not add a second set on top of the first.
        LiveDataExtKt.observeNonNull(viewModel.getEmailState(), getViewLifecycleOwner(), state -> {
            this.applyPairState(email, state);
            return Unit.INSTANCE;
        });
        LiveDataExtKt.observeNonNull(viewModel.getPasswordState(), getViewLifecycleOwner(), state -> {
            this.applyPairState(password, state);
            return Unit.INSTANCE;
        });
        // Any FieldValidation from getPasswordError is shown on the password field.
        LiveDataExtKt.observeNonNull(viewModel.getPasswordError(), getViewLifecycleOwner(), validation -> {
            password.setErrorState(validation.getMessage());
            return Unit.INSTANCE;
        });
    }

    private void signIn() {
        // The fields are looked up again because signIn is its own method, shared by the button
        // and the done key.
        AuthEditText email = (AuthEditText) this.findViewById(R.id.signInViaEmailEditTextEmail);
        AuthEditText password = (AuthEditText) this.findViewById(R.id.signInViaEmailEditTextPassword);
        // Both fields are reset before each attempt, whichever of the two listeners started it.
        email.resetState();
        password.resetState();
        ((SignInViaEmailViewModel) this.getViewModel()).signIn(email.getText(), password.getText());
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments; the fragment is created without a Bundle.
         */
        public final SignInViaEmailFragment newInstance() {
            return new SignInViaEmailFragment();
        }
    }
}
