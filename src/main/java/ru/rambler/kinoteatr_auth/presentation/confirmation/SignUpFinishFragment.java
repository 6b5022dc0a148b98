/*
 * Shows the last step of sign-up with one OK button that finishes the hosting activity, which
 * closes the sign-in screens it holds together.
 */
package ru.rambler.kinoteatr_auth.presentation.confirmation;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthButton;

/**
 * End of a sign-up: the letter to confirm the e-mail is on its way. There is no way back to the
 * form.
 */
public final class SignUpFinishFragment extends BaseAuthFragment {
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_up_finish;
    }

    @Override
    protected boolean isBackButtonVisible() {
        // Returning false asks BaseAuthFragment to hide its back button on this screen.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AuthButton) this.findViewById(R.id.signUpFinishBtnOk)).setOnClickListener(() -> {
            // Finishes the whole activity instead of popping this fragment, which would lead back
            // to the sign-up form.
            this.requireActivity().finish();
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final SignUpFinishFragment newInstance() {
            return new SignUpFinishFragment();
        }
    }
}
