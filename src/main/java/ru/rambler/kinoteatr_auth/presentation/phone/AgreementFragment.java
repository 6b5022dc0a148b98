/*
 * Shows the fragment_agreement layout and nothing else: it has no view model or listeners, and the
 * companion's newInstance creates it without arguments.
 */
package ru.rambler.kinoteatr_auth.presentation.phone;

import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment;

/**
 * The user agreement.
 */
public final class AgreementFragment extends BaseAuthFragment {
    public static final Companion companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agreement;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AgreementFragment newInstance() {
            return new AgreementFragment();
        }
    }
}
