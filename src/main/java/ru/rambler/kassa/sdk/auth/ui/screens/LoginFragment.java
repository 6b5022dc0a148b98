package ru.rambler.kassa.sdk.auth.ui.screens;

import androidx.fragment.app.Fragment;

/**
 * The sign-in form; its "bundle_user" argument holds the AuthCredentials to start from.
 */
public class LoginFragment extends Fragment {
}
