package ru.rambler.kassa.sdk.auth.ui.screens;

import androidx.fragment.app.Fragment;

/**
 * Confirms the signed-in user's details; its "bundle_user" argument holds the AuthCredentials.
 */
public class ConfirmFragment extends Fragment {
}
