package ru.rambler.kassa.sdk.auth.ui;

import androidx.fragment.app.Fragment;

/**
 * The signed-in user's account screen.
 */
public class AccountFragment extends Fragment {
}
