package ru.rambler.kassa.sdk.auth.ui.screens;

import androidx.fragment.app.Fragment;

/**
 * The first sign-in screen.
 */
public class AuthStartFragment extends Fragment {
}
