package ru.rambler.kassa.sdk.auth.view.step;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.auth.presenter.StoredCardsPresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

/**
 * A sign-in step; the graph gives it its presenter.
 */
public class ConfirmScreen extends Fragment {

    StoredCardsPresenter presenter;
    SessionController authHelper;
}
