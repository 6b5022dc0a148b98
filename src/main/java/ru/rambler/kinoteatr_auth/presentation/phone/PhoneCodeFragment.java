/*
 * Binds a phone field and a code field to PhoneCodeViewModel. The send button asks for a code for
 * the typed phone; the sign-in button sends the phone with the typed code. The phone and code from
 * newInstance's arguments fill the fields on first creation only. Answers come back as
 * FieldValidation messages on getPhoneError and getCodeError, each shown on its own field; a
 * successful sign-in puts nothing on this screen.
 */
package ru.rambler.kinoteatr_auth.presentation.phone;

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
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PhoneCodeViewModel;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthButton;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthEditText;
import ru.rambler.kinoteatr_auth.util.BundleExtKt;
import ru.rambler.kinoteatr_auth.util.LiveDataExtKt;

/**
 * Sign-in by phone: the phone (given, or typed here) gets a code, and the code signs in. A code
 * that comes with the screen is filled in.
 */
public final class PhoneCodeFragment extends BaseAuthFragment {
    public static final Companion companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_code;
    }

    @Override
    public BaseViewModel getPresenter() {
        // The factory runs only when no PhoneCodeViewModel is stored for this fragment yet, so the
        // instance from the app component outlives configuration changes; create's cast works only
        // for PhoneCodeViewModel.
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(AppComponent.Companion.getAppComponent().phoneCodeViewModel());
            }
        }).get(PhoneCodeViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AuthEditText phone = (AuthEditText) this.findViewById(R.id.phoneCodeEditTextPhone);
        AuthEditText code = (AuthEditText) this.findViewById(R.id.phoneCodeEditTextCode);
        PhoneCodeViewModel viewModel = (PhoneCodeViewModel) this.getViewModel();
        // On recreation savedInstanceState is non-null and the arguments are not applied again, so
        // they cannot overwrite what the fields hold then.
        if (savedInstanceState == null) {
            // The keys "key_phone" and "key_code" must match the ones newInstance writes.
            phone.setText(BundleExtKt.getStringOrEmpty(this.getArguments(), "key_phone"));
            code.setText(BundleExtKt.getStringOrEmpty(this.getArguments(), "key_code"));
        }
        ((AuthButton) this.findViewById(R.id.phoneCodeBtnSend)).setOnClickListener(() -> {
            // Only the field whose button was pressed is reset, so a message on the other field
            // stays until its own button is used or a new message arrives.
            phone.resetState();
            viewModel.sendCode(phone.getText());
            return Unit.INSTANCE;
        });
        ((AuthButton) this.findViewById(R.id.phoneCodeBtnSignIn)).setOnClickListener(() -> {
            code.resetState();
            // The phone is read from its field at click time, so editing it after the code was
            // sent signs in with the edited number.
            viewModel.signIn(phone.getText(), code.getText());
            return Unit.INSTANCE;
        });
        ((AuthButton) this.findViewById(R.id.phoneCodeBtnAgreement)).setOnClickListener(() -> {
            viewModel.openUserAgreement();
            return Unit.INSTANCE;
        });
        // Every answer to sendCode posts here, so the phone field receives setErrorState even
        // after a send that succeeded, then with a null message.
        LiveDataExtKt.observeNonNull(viewModel.getPhoneError(), getViewLifecycleOwner(), validation -> {
            phone.setErrorState(validation.getMessage());
            return Unit.INSTANCE;
        });
        // Only failed sign-ins reach this stream; the view model posts nothing on success.
        LiveDataExtKt.observeNonNull(viewModel.getCodeError(), getViewLifecycleOwner(), validation -> {
            code.setErrorState(validation.getMessage());
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Either value may be null; Bundle.putString stores the null under its key.
         */
        public final PhoneCodeFragment newInstance(String phone, String code) {
            PhoneCodeFragment fragment = new PhoneCodeFragment();
            Bundle arguments = new Bundle();
            arguments.putString("key_phone", phone);
            arguments.putString("key_code", code);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
