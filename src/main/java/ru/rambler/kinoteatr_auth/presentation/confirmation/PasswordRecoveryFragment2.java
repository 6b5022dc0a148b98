/*
 * Shows a password recovery screen with an email field pre-filled from the fragment arguments, a
 * reset button and a sign-up button, backed by a PasswordRecoveryViewModel2 that
 * PasswordRecoveryViewModelFactory supplies. The reset button and the keyboard done action both
 * send the field text to the view model's resetPassword. Three LiveData streams flow back: an
 * email error message, an email field state pair, and a reset result that switches the layout from
 * the reset form to a success message. Views are found through a per-fragment map cache that
 * onDestroyView empties, so lookups after the view is recreated reach the new hierarchy.
 */
package ru.rambler.kinoteatr_auth.presentation.confirmation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.util.FragmentExtKt;
import ru.rambler.kinoteatr_auth.util.LiveDataExtKt;
import ru.rambler.kinoteatr_auth.model.FieldValidation;
import ru.rambler.kinoteatr_auth.model.recovery.result.ResetPasswordResult;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PasswordRecoveryViewModel2;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthButton;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthEditText;

public final class PasswordRecoveryFragment2 extends BaseAuthFragment {
    /**
     * Shared builder whose newInstance creates this fragment with its email argument, which
     * onViewCreated reads back under "key_mail".
     */
    public static final Factory companion = new Factory(null);
    /**
     * Maps a layout id to a View of the current view hierarchy; it is created lazily in
     * findViewById and emptied in clearViewCache.
     */
    private HashMap viewCache10;

    /**
     * Static bridges that let the anonymous listener classes below reach the view model and the
     * private methods of the enclosing fragment.
     */
    public static final PasswordRecoveryViewModel2 viewModelOf(PasswordRecoveryFragment2 fragment) {
        return (PasswordRecoveryViewModel2)fragment.obtainViewModel();
    }

    public static final void applyFieldState(PasswordRecoveryFragment2 fragment, AuthEditText text, Pair pair) {
        fragment.applyPairState(text, pair);
    }

    public static final void onResetClick(PasswordRecoveryFragment2 fragment) {
        fragment.sendResetRequest();
    }

    @Override
    public BaseViewModel getViewModel() {
        // The view model comes from initListeners, which asks a ViewModelProvider bound to this
        // fragment, so repeated calls get the instance kept in this fragment's ViewModelStore.
        return (BaseViewModel)initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_letter_to_restore_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing or blank address leaves the email field untouched; any non-blank value,
            // even one padded with spaces, is written as it is.
            String email = arguments.getString("key_mail");
            if (email != null && !kotlin.text.StringsKt.isBlank((CharSequence)email)) {
                ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextEmail)).setText(email);
            }
        }

        ((AuthButton)this.findViewById(R.id.signUpButton)).setOnClickListener((Function0)(new Function0() {
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                // Forwards to the view model's onSignUpClick without reading any field.
                PasswordRecoveryFragment2.viewModelOf(PasswordRecoveryFragment2.this).onSignUpClick();
            }
        }));
        ((AuthButton)this.findViewById(R.id.passwordRecoveryBtnReset)).setOnClickListener((Function0)(new Function0() {
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                PasswordRecoveryFragment2.onResetClick(PasswordRecoveryFragment2.this);
            }
        }));
        ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextEmail)).setOnDoneListener((Function0)(new Function0() {
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                // Pressing done on the keyboard submits the same request as the reset button, then
                // hides the soft keyboard.
                PasswordRecoveryFragment2.onResetClick(PasswordRecoveryFragment2.this);
                FragmentExtKt.hideKeyboard(PasswordRecoveryFragment2.this);
            }
        }));
        // Runs only after the view exists, because observeViewModel asks for
        // getViewLifecycleOwner, which Android provides only while the fragment has a view.
        this.observeViewModel();
    }

    /**
     * Sends the field text as typed, with no check here; any feedback comes back through the
     * LiveData observed in observeViewModel.
     */
    private final void sendResetRequest() {
        ((PasswordRecoveryViewModel2)this.obtainViewModel()).resetPassword(((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextEmail)).getText());
    }

    private final void observeViewModel() {
        LiveData data = ((PasswordRecoveryViewModel2)this.obtainViewModel()).getEmailError();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        LiveDataExtKt.observeNonNull(data, owner, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((FieldValidation)p1);
                return Unit.INSTANCE;
            }

            // When the state is null, setErrorState receives a null message.
            public final void invoke(FieldValidation state) {
                ((AuthEditText)PasswordRecoveryFragment2.this.findViewById(R.id.passwordRecoveryEditTextEmail)).setErrorState( state != null ? state.getMessage() : null );
            }
        });
        LiveDataExtKt.observeNonNull(((PasswordRecoveryViewModel2)this.obtainViewModel()).getEmailState(), owner, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((Pair<Boolean, Integer>)p1);
                return Unit.INSTANCE;
            }

            // The Boolean and Integer pair is handed to applyPairState from the base class, which
            // applies it to the email field.
            public final void invoke(Pair<Boolean, Integer> it) {
                PasswordRecoveryFragment2 fragment = PasswordRecoveryFragment2.this;
                AuthEditText text = (AuthEditText)fragment.findViewById(R.id.passwordRecoveryEditTextEmail);
                Intrinsics.checkExpressionValueIsNotNull(text, "passwordRecoveryEditTextEmail");
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                PasswordRecoveryFragment2.applyFieldState(fragment, text, it);
            }
        });
        LiveDataExtKt.observeNonNull(((PasswordRecoveryViewModel2)this.obtainViewModel()).getResetResult(), owner, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((ResetPasswordResult)p1);
                return Unit.INSTANCE;
            }

            // Switches to the success view: the reset form and the social block are hidden with
            // visibility 8 (View.GONE), and the success container and sign-up button are shown
            // with 0 (View.VISIBLE).
            public final void invoke(ResetPasswordResult result) {
                ((AuthEditText)PasswordRecoveryFragment2.this.findViewById(R.id.passwordRecoveryEditTextEmail)).setSuccessState(result.getSuccessText());
                LinearLayout resetContainer = (LinearLayout)PasswordRecoveryFragment2.this.findViewById(R.id.passwordRecoveryResetContainer);
                Intrinsics.checkExpressionValueIsNotNull(resetContainer, "passwordRecoveryResetContainer");
                ((View)resetContainer).setVisibility(8);
                LinearLayout successContainer = (LinearLayout)PasswordRecoveryFragment2.this.findViewById(R.id.passwordRecoverySuccessContainer);
                Intrinsics.checkExpressionValueIsNotNull(successContainer, "passwordRecoverySuccessContainer");
                ((View)successContainer).setVisibility(0);
                AuthButton signUpButton = (AuthButton)PasswordRecoveryFragment2.this.findViewById(R.id.signUpButton);
                Intrinsics.checkExpressionValueIsNotNull(signUpButton, "signUpButton");
                ((View)signUpButton).setVisibility(0);
                LinearLayout socialContainer = (LinearLayout)PasswordRecoveryFragment2.this.findViewById(R.id.socialNetworkConatiner);
                Intrinsics.checkExpressionValueIsNotNull(socialContainer, "socialNetworkConatiner");
                ((View)socialContainer).setVisibility(8);
                TextView successMessage = (TextView)PasswordRecoveryFragment2.this.findViewById(R.id.passwordRecoverySuccessMessage);
                Intrinsics.checkExpressionValueIsNotNull(successMessage, "passwordRecoverySuccessMessage");
                // The message is formatted with the email carried by the result rather than the
                // field text, so it names the address the result reports.
                successMessage.setText((CharSequence)PasswordRecoveryFragment2.this.getString(R.string.link_send_to_email_message,
                        result.getEmail()));
            }
        });
    }

    /**
     * Builds the provider with a PasswordRecoveryViewModelFactory bound to
     * PasswordRecoveryViewModel2, so only that class is accepted; the provider calls the factory
     * only when this fragment's store has no instance yet.
     */
    public PasswordRecoveryViewModel2 initListeners() {
        ViewModel viewModel = ViewModelProviders.of(this, (ViewModelProvider.Factory)(new PasswordRecoveryViewModelFactory(PasswordRecoveryViewModel2.class, this))).get(PasswordRecoveryViewModel2.class);
        // Both checks throw if get returned null; the strings serve only as labels in that error.
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026           }).get(classT)");
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "T::class.java.let { clas\u2026 }).get(classT)\n        }");
        return (PasswordRecoveryViewModel2)viewModel;
    }

    // Views are looked up once and cached until the view is destroyed
    @Override
    public View findViewById(int id) {
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }

        // A cached null is treated like a miss, so an id that is absent from the layout is
        // searched again on every call.
        View view = (View)this.viewCache10.get(id);
        if (view == null) {
            View root = this.getView();
            // With no view there is nothing to search, and the null is returned without touching
            // the cache, so a call made once the view exists does the real lookup.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache10.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache10 != null) {
            this.viewCache10.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after super, so the next onViewCreated cannot receive views from
        // the destroyed hierarchy.
        this.clearViewCache();
    }

    /**
     * Builds fragments with their arguments; the marker constructor delegates to the private one
     * so the static companion field can create it.
     */
    public static final class Factory {
        private Factory() {
        }

        public final PasswordRecoveryFragment2 newInstance(String email) {
            // A null email throws here; an empty string is accepted, and onViewCreated then leaves
            // the field alone because the string is blank.
            Intrinsics.checkParameterIsNotNull(email, "email");
            PasswordRecoveryFragment2 fragment = new PasswordRecoveryFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("key_mail", email);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
