/*
 * Shows an email sign-up form with email, password and repeat-password fields, and sends them to
 * SignUpViewModel, which SignUpViewModelFactory supplies, together with a registration session id
 * taken from the fragment arguments. The sign-up button and the done action on the repeat field
 * both go through submitForm, which resets the field states and then calls signUp. Results come
 * back as an email error message, three Boolean/Integer pairs applied to the fields, and a sign-up
 * result that is handed back to the view model. Field text survives state saving through the
 * bundle and two pending password fields refilled in onResume, and views are cached in a map that
 * onDestroyView empties.
 */
package ru.rambler.kinoteatr_auth.presentation.confirmation;

import android.os.Bundle;
import android.view.View;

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
import ru.rambler.kinoteatr_auth.util.BundleExtKt;
import ru.rambler.kinoteatr_auth.util.FragmentExtKt;
import ru.rambler.kinoteatr_auth.util.LiveDataExtKt;
import ru.rambler.kinoteatr_auth.model.FieldValidation;
import ru.rambler.kinoteatr_auth.model.signup.result.SignUpResult;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.SignUpViewModel;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthButton;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthEditText;

public final class SignUpFragment extends BaseAuthFragment {
    /**
     * Shared builder whose newInstance stores the session id that submitForm reads back under
     * "key_registration_session_id".
     */
    public static final Factory companion = new Factory(null);
    private HashMap viewCache9;
    /**
     * Non-null only between a save and the next onResume, which sets each back to null after use,
     * so a later resume cannot overwrite text typed since.
     */
    private String pendingEnterPassword;
    private String pendingRepeatPassword;

    /**
     * Static bridges through which the anonymous listener classes reach the private members and
     * the view model.
     */
    public static final void handleSignUpClick(SignUpFragment fragment) {
        fragment.submitForm();
    }

    public static final void applyFieldState(SignUpFragment fragment, AuthEditText text, Pair pair) {
        fragment.applyPairState(text, pair);
    }

    public static final SignUpViewModel viewModelOf(SignUpFragment fragment) {
        return (SignUpViewModel)fragment.obtainViewModel();
    }

    @Override
    public BaseViewModel getViewModel() {
        // Each call goes through initListeners, which asks a ViewModelProvider bound to this
        // fragment, so the same store yields the same SignUpViewModel.
        return (BaseViewModel)initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_up_via_email;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((AuthButton)findViewById(R.id.signUpButton)).setOnClickListener((Function0)new Function0() {
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                SignUpFragment.handleSignUpClick(SignUpFragment.this);
            }
        });
        ((AuthEditText)findViewById(R.id.signUpEditTextRepeatPassword)).setOnDoneListener((Function0)new Function0() {
            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                // Done on the repeat-password field submits just as the button does, then hides
                // the soft keyboard.
                SignUpFragment.handleSignUpClick(SignUpFragment.this);
                FragmentExtKt.hideKeyboard(SignUpFragment.this);
            }
        });
        // Needs getViewLifecycleOwner, so it can run only once the view exists.
        observeViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        // All three texts go into the bundle before the password fields are cleared below, so the
        // saved copy holds the real values.
        outState.putString("key_email", ((AuthEditText)findViewById(R.id.signUpEditTextEmail)).getText());
        outState.putString("key_enter_password", ((AuthEditText)findViewById(R.id.signUpEditTextEnterPassword)).getText());
        outState.putString("key_repeat_password", ((AuthEditText)findViewById(R.id.signUpEditTextRepeatPassword)).getText());
        // Password fields are cleared once their text has been saved, and are filled again in onResume
        this.pendingEnterPassword = ((AuthEditText)findViewById(R.id.signUpEditTextEnterPassword)).getText();
        this.pendingRepeatPassword = ((AuthEditText)findViewById(R.id.signUpEditTextRepeatPassword)).getText();
        ((AuthEditText)findViewById(R.id.signUpEditTextEnterPassword)).clearText();
        ((AuthEditText)findViewById(R.id.signUpEditTextRepeatPassword)).clearText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each password is restored on its own, and only when a save stored it; a resume with no
        // save before it leaves the fields alone.
        if (this.pendingEnterPassword != null) {
            ((AuthEditText)findViewById(R.id.signUpEditTextEnterPassword)).setText(this.pendingEnterPassword);
            this.pendingEnterPassword = null;
        }
        if (this.pendingRepeatPassword != null) {
            ((AuthEditText)findViewById(R.id.signUpEditTextRepeatPassword)).setText(this.pendingRepeatPassword);
            this.pendingRepeatPassword = null;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // When the view is recreated, every field is overwritten from the keys written in
        // onSaveInstanceState; this happens before onResume, so if the same instance also holds
        // pending passwords they are applied last.
        super.onViewStateRestored(savedInstanceState);
        ((AuthEditText)findViewById(R.id.signUpEditTextEmail)).setText(BundleExtKt.getStringOrEmpty(savedInstanceState, "key_email"));
        ((AuthEditText)findViewById(R.id.signUpEditTextEnterPassword)).setText(BundleExtKt.getStringOrEmpty(savedInstanceState, "key_enter_password"));
        ((AuthEditText)findViewById(R.id.signUpEditTextRepeatPassword)).setText(BundleExtKt.getStringOrEmpty(savedInstanceState, "key_repeat_password"));
    }

    private final void observeViewModel() {
        LiveData data = ((SignUpViewModel)obtainViewModel()).getEmailError();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        LiveDataExtKt.observeNonNull(data, owner, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((FieldValidation)p1);
                return Unit.INSTANCE;
            }

            // When the state is null, setErrorState receives a null message.
            public final void invoke(FieldValidation state) {
                ((AuthEditText)SignUpFragment.this.findViewById(R.id.signUpEditTextEmail)).setErrorState( state != null ? state.getMessage() : null );
            }
        });
        LiveDataExtKt.observeNonNull(((SignUpViewModel)obtainViewModel()).getSignUpResult(), owner, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((SignUpResult)p1);
                return Unit.INSTANCE;
            }

            // The result value is not read; its arrival only tells the view model to run
            // onSignUpResult.
            public final void invoke(SignUpResult it) {
                viewModelOf(SignUpFragment.this).onSignUpResult();
            }
        });
        // This observer and the two after it differ only in the field that applyPairState updates
        // with the pair: email, password or repeat password.
        LiveDataExtKt.observeNonNull(((SignUpViewModel)obtainViewModel()).getEmailState(), owner, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((Pair<Boolean, Integer>)p1);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair<Boolean, Integer> it) {
                SignUpFragment fragment = SignUpFragment.this;
                AuthEditText text = (AuthEditText)fragment.findViewById(R.id.signUpEditTextEmail);
                Intrinsics.checkExpressionValueIsNotNull(text, "signUpEditTextEmail");
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                SignUpFragment.applyFieldState(fragment, text, it);
            }
        });
        LiveDataExtKt.observeNonNull(((SignUpViewModel)obtainViewModel()).getPasswordState(), owner, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((Pair<Boolean, Integer>)p1);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair<Boolean, Integer> it) {
                SignUpFragment fragment = SignUpFragment.this;
                AuthEditText text = (AuthEditText)fragment.findViewById(R.id.signUpEditTextEnterPassword);
                Intrinsics.checkExpressionValueIsNotNull(text, "signUpEditTextEnterPassword");
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                SignUpFragment.applyFieldState(fragment, text, it);
            }
        });
        LiveDataExtKt.observeNonNull(((SignUpViewModel)obtainViewModel()).getRepeatPasswordState(), owner, new Function1() {
            @Override
            public Object invoke(Object p1) {
                invoke((Pair<Boolean, Integer>)p1);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair<Boolean, Integer> it) {
                SignUpFragment fragment = SignUpFragment.this;
                AuthEditText text = (AuthEditText)fragment.findViewById(R.id.signUpEditTextRepeatPassword);
                Intrinsics.checkExpressionValueIsNotNull(text, "signUpEditTextRepeatPassword");
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                SignUpFragment.applyFieldState(fragment, text, it);
            }
        });
    }

    /**
     * All three fields are reset before signUp, so they start from a neutral state before the view
     * model reports on this attempt; the session id is read from the arguments on every submit.
     */
    private final void submitForm() {
        ((AuthEditText)findViewById(R.id.signUpEditTextEmail)).resetState();
        ((AuthEditText)findViewById(R.id.signUpEditTextEnterPassword)).resetState();
        ((AuthEditText)findViewById(R.id.signUpEditTextRepeatPassword)).resetState();
        ((SignUpViewModel)obtainViewModel()).signUp(BundleExtKt.getStringOrEmpty(getArguments(), "key_registration_session_id"), ((AuthEditText)findViewById(R.id.signUpEditTextEmail)).getText(), ((AuthEditText)findViewById(R.id.signUpEditTextEnterPassword)).getText(), ((AuthEditText)findViewById(R.id.signUpEditTextRepeatPassword)).getText());
    }

    /**
     * Builds the provider with a SignUpViewModelFactory bound to SignUpViewModel, so only that
     * class is accepted; the factory is used only when this fragment's store has no instance.
     */
    public SignUpViewModel initListeners() {
        ViewModel viewModel = ViewModelProviders.of(this, (ViewModelProvider.Factory)(new SignUpViewModelFactory(
                SignUpViewModel.class, this))).get(SignUpViewModel.class);
        // Both checks throw if get returned null; the strings serve only as labels in that error.
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026           }).get(classT)");
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "T::class.java.let { clas\u2026 }).get(classT)\n        }");
        return (SignUpViewModel)viewModel;
    }

    // Views are looked up once and cached until the view is destroyed
    @Override
    public View findViewById(int id) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }

        // A stored null counts as a miss, so an id absent from the layout is searched again on
        // each call.
        View view = (View)this.viewCache9.get(id);
        if (view == null) {
            View root = this.getView();
            // With no view there is nothing to search, and the null is returned without caching,
            // so a call made once the view exists searches the real hierarchy.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache9.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache9 != null) {
            this.viewCache9.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super, so views from the destroyed hierarchy are not handed
        // out once a new view is created.
        this.clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The id is stored as given under the key that submitForm reads; a null id is stored as
         * null.
         */
        public final SignUpFragment newInstance(String registrationSessionId) {
            SignUpFragment fragment = new SignUpFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_registration_session_id", registrationSessionId);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Delegates to the private constructor so the static companion field can be created.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
