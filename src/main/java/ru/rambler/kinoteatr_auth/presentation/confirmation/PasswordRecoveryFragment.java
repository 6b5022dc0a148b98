/*
 * Lets the user set a new password after following a recovery link. Two fields take the password
 * and its repeat, and submitting by button or by the keyboard's done action sends both, with the
 * recovery code and email from the arguments, to the view model. Four view-model streams drive the
 * screen: a general password error, two per-field validation states, and a success result that
 * swaps the form for a success panel. Typed passwords survive recreation through the saved-state
 * bundle and survive a plain pause through two fields restored in onResume.
 */
package ru.rambler.kinoteatr_auth.presentation.confirmation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.model.FieldValidation;
import ru.rambler.kinoteatr_auth.domain.password.result.PasswordChangeResult;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PasswordRecoveryViewModel;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthButton;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthEditText;
import ru.rambler.kinoteatr_auth.util.BundleExtKt;
import ru.rambler.kinoteatr_auth.util.FragmentExtKt;
import ru.rambler.kinoteatr_auth.util.LiveDataExtKt;

public final class PasswordRecoveryFragment extends BaseAuthFragment {
    /**
     * Shared builder instance, created through the constructor that takes a marker, because the
     * no-argument constructor is private.
     */
    public static final PasswordRecoveryFragment.Factory factory = new PasswordRecoveryFragment.Factory((DefaultConstructorMarker)null);
    private HashMap viewCache8;
    /**
     * Copies of the typed passwords taken in onSaveInstanceState. They are non-null only between
     * that call and the next onResume, which writes them back and clears them.
     */
    private String savedPassword;
    private String savedRepeatPassword;

    @Override
    public BaseViewModel getPresenter() {
        // The provider keeps one stored view model per fragment, so repeated calls return the same
        // instance.
        PasswordRecoveryViewModel viewModel = this.initListeners();
        return (BaseViewModel)viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_password;
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        // The texts go into the bundle first, then into the fields, and only then are the inputs
        // cleared. Reading them after clearText would save empty strings.
        outState.putString("key_enter_password", ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).getText());
        outState.putString("key_repeat_password", ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).getText());
        this.savedPassword = ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).getText();
        this.savedRepeatPassword = ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).getText();
        ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).clearText();
        ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).clearText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // savedPassword is non-null only when onSaveInstanceState ran on this same instance, for
        // example when the activity went to the background and came back. Both fields then get
        // their text back once, and the copies are dropped.
        if (this.savedPassword != null) {
            ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).setText(this.savedPassword);
            ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).setText(this.savedRepeatPassword);
            this.savedPassword = null;
            this.savedRepeatPassword = null;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // On recreation the bundle holds the texts saved in onSaveInstanceState. This runs before
        // onResume, which finds null copy fields on a fresh instance and leaves these values
        // alone.
        super.onViewStateRestored(savedInstanceState);
        ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).setText(BundleExtKt.getStringOrEmpty(savedInstanceState, "key_enter_password"));
        ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).setText(BundleExtKt.getStringOrEmpty(savedInstanceState, "key_repeat_password"));
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        //change
        ((AuthButton)this.findViewById(R.id.passwordRecoveryBtnChange)).setOnClickListener((Function0)(new Function0() {
            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                PasswordRecoveryFragment.this.submitNewPassword();
            }
        }));
        //2nd password
        ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).setOnDoneListener((Function0)(new Function0() {
            @Override
            public Object invoke() {
                this.onDone();
                return Unit.INSTANCE;
            }

            // Done on the repeat field submits exactly like the change button, then also hides the
            // keyboard.
            public final void onDone() {
                PasswordRecoveryFragment.this.submitNewPassword();
                FragmentExtKt.hideKeyboard((Fragment)PasswordRecoveryFragment.this);
            }
        }));
        ((AuthButton)this.findViewById(R.id.passwordRecoveryBtnOk)).setOnClickListener((Function0)(new Function0() {
            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                // Closes the whole host activity rather than only this fragment.
                PasswordRecoveryFragment.this.requireActivity().finish();
            }
        }));

        // Observers are bound to the view lifecycle owner, so each new view gets a fresh set and
        // the old set stops with the destroyed view.
        this.observeViewModel();
    }

    private final void observeViewModel() {
        // Registration order is: general error, success result, then the two per-field states, all
        // on the same view lifecycle owner.
        LiveData data = ((PasswordRecoveryViewModel)this.getViewModel()).getPasswordError();
        LifecycleOwner owner = this.getViewLifecycleOwner();

        passwordErrorLambda errorLambda = new passwordErrorLambda();
        Function1 observer = (Function1)errorLambda;
        LiveDataExtKt.observeNonNull(data, owner, observer);
        data = ((PasswordRecoveryViewModel)this.getViewModel()).getPasswordChanged();
        observer = (Function1)new PasswordChangedLambda();

        LiveDataExtKt.observeNonNull(data, owner, observer);

        data = (LiveData)((PasswordRecoveryViewModel)this.getViewModel()).getCreatePasswordState();
        observer = (Function1)new CreatePasswordStateLambda();
        LiveDataExtKt.observeNonNull(data, owner, observer);

        data = (LiveData)((PasswordRecoveryViewModel)this.getViewModel()).getRepeatPasswordState();
        observer = (Function1)new RepeatPasswordStateLambda();
        LiveDataExtKt.observeNonNull(data, owner, observer);
    }

    /**
     * Resetting both fields first clears marks left from a previous attempt before the new
     * validation results come back from the view model.
     */
    private final void submitNewPassword() {
        ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).resetState();
        ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).resetState();
        PasswordRecoveryViewModel viewModel = (PasswordRecoveryViewModel)this.getViewModel();
        String password = ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).getText();
        String repeatPassword = ((AuthEditText)this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).getText();
        // The code and email come from the keys written by Factory.newInstance and are read again
        // on each submit.
        String passwordCode = BundleExtKt.getStringOrEmpty(this.getArguments(), "key_restore_password_code");
        String email = BundleExtKt.getStringOrEmpty(this.getArguments(), "key_mail");
        viewModel.changePassword( password,  repeatPassword,  passwordCode,  email);
    }

    public PasswordRecoveryViewModel initListeners() {
        Fragment fragment = this;
        final Class clazz = PasswordRecoveryViewModel.class;
        PasswordRecoveryFactory viewModelFactory = new PasswordRecoveryFactory((Class)clazz, fragment);
        // The factory runs only if no PasswordRecoveryViewModel is stored for this fragment yet.
        ViewModel viewModel = ViewModelProviders.of(fragment, (ViewModelProvider.Factory)viewModelFactory).get(clazz);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026           }).get(classT)");
        return (PasswordRecoveryViewModel)viewModel;
    }

    @Override
    public View findViewById(int id) {
        // Same id-to-view cache as the confirmation screen: it is created on first use, and a miss
        // searches the current root view.
        if (this.viewCache8 == null) {
            this.viewCache8 = new HashMap();
        }

        View view;
        if ((view = (View)this.viewCache8.get(id)) == null) {
            // With no view yet, or after it is destroyed, the lookup returns null and caches
            // nothing.
            if ((view = this.getView()) == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache8.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache8;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after teardown stops views of the old hierarchy from being returned
        // once a new one exists.
        this.clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Stores the email and the recovery code under the keys that submitNewPassword reads; a
         * null for either parameter throws before the fragment is built.
         */
        public final PasswordRecoveryFragment newInstance( String email,  String passwordCode) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            Intrinsics.checkParameterIsNotNull(passwordCode, "passwordCode");
            PasswordRecoveryFragment fragment = new PasswordRecoveryFragment();
            Bundle arguments = new Bundle();
            arguments.putString("key_mail", email);
            arguments.putString("key_restore_password_code", passwordCode);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The pair's first value says whether the field is valid, and the second carries the error for
     * setErrorState. For example, (false, 5) passes 5, while (true, 5) passes null. A null first
     * value fails when it is unboxed.
     */
    private final void applyValidation(AuthEditText editText, Pair<Boolean, Integer> variable) {
        boolean isValid = variable.getFirst();
        editText.setErrorState(isValid ? (Integer)null : variable.getSecond());
    }

    class PasswordChangedLambda extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value){
            this.onChanged((PasswordChangeResult)value);
            return Unit.INSTANCE;
        }
        /**
         * On success the create field takes the result's state. Then the new-password form and the
         * social-network block are hidden (8 is View.GONE), and the success panel is shown (0 is
         * View.VISIBLE).
         */
        public final void onChanged(PasswordChangeResult result){
            ((AuthEditText)PasswordRecoveryFragment.this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).setSuccessState(result.getState());
            LinearLayout container = (LinearLayout)PasswordRecoveryFragment.this.findViewById(R.id.passwordRecoveryNewPasswordContainer);
            Intrinsics.checkExpressionValueIsNotNull(container, "passwordRecoveryNewPasswordContainer");
            ((View)container).setVisibility(8);
            container = (LinearLayout)PasswordRecoveryFragment.this.findViewById(R.id.passwordRecoverySuccessContainer);
            Intrinsics.checkExpressionValueIsNotNull(container, "passwordRecoverySuccessContainer");
            ((View)container).setVisibility(0);
            container = (LinearLayout)PasswordRecoveryFragment.this.findViewById(R.id.socialNetworkConatiner);
            Intrinsics.checkExpressionValueIsNotNull(container, "socialNetworkConatiner");
            ((View)container).setVisibility(8);
        }
        PasswordChangedLambda(){
            super(1);
        }
    }

    class passwordErrorLambda extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value){
            this.onChanged((FieldValidation)value);
            return Unit.INSTANCE;
        }
        /**
         * The error message lands only on the first field, and the repeat field is reset so it
         * carries no stale mark. A null validation passes null as the message.
         */
        public final void onChanged(FieldValidation validation){
            ((AuthEditText)PasswordRecoveryFragment.this.findViewById(R.id.passwordRecoveryEditTextCreatePassword)).setErrorState(validation != null?validation.getMessage():null);
            ((AuthEditText)PasswordRecoveryFragment.this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword)).resetState();
        }
        passwordErrorLambda(){
            super(1);
        }
    }

    class CreatePasswordStateLambda extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value){
            this.onChanged((Pair<Boolean, Integer>)value);
            return Unit.INSTANCE;
        }
        /**
         * Routes the create field's validation pair through applyValidation. The not-null checks
         * throw if the view is missing or the pair is null.
         */
        public final void onChanged(Pair<Boolean, Integer> state){
            AuthEditText editText = (AuthEditText)PasswordRecoveryFragment.this.findViewById(R.id.passwordRecoveryEditTextCreatePassword);
            Intrinsics.checkExpressionValueIsNotNull(editText, "passwordRecoveryEditTextCreatePassword");
            Intrinsics.checkExpressionValueIsNotNull(state, "it");
            PasswordRecoveryFragment.this.applyValidation(editText, state);
        }
        CreatePasswordStateLambda(){
            super(1);
        }
    }

    class RepeatPasswordStateLambda extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value){
            this.onChanged((Pair<Boolean, Integer>)value);
            return Unit.INSTANCE;
        }
        /**
         * Same routing for the repeat field, so each field reflects only its own pair from the
         * view model.
         */
        public final void onChanged(Pair<Boolean, Integer> state){
            AuthEditText editText = (AuthEditText)PasswordRecoveryFragment.this.findViewById(R.id.passwordRecoveryEditTextRepeatPassword);
            Intrinsics.checkExpressionValueIsNotNull(editText, "passwordRecoveryEditTextRepeatPassword");
            Intrinsics.checkExpressionValueIsNotNull(state, "it");
            PasswordRecoveryFragment.this.applyValidation(editText, state);
        }
        RepeatPasswordStateLambda(){
            super(1);
        }
    }



}
