package ru.rambler.kassa.sdk.auth.view;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.auth.presenter.PaymentPresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

/**
 * A sign-in step; the graph gives it its presenter.
 */
public class AuthScreen extends Fragment {

    PaymentPresenter presenter;
    SessionController authHelper;
}
