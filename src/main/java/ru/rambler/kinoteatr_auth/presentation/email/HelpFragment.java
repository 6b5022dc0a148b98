/*
 * Shows the fragment_help layout and nothing else: it has no view model or listeners, and the
 * companion's newInstance creates it without arguments.
 */
package ru.rambler.kinoteatr_auth.presentation.email;

import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment;

/**
 * Help on the ways to sign in.
 */
public final class HelpFragment extends BaseAuthFragment {
    public static final Companion companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    public static final class Companion {
        private Companion() {
        }

        public final HelpFragment newInstance() {
            return new HelpFragment();
        }
    }
}
