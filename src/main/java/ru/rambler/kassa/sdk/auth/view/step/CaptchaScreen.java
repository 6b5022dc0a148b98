package ru.rambler.kassa.sdk.auth.view.step;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.auth.presenter.CaptchaPresenter;

/**
 * A sign-in step; the graph gives it its presenter.
 */
public class CaptchaScreen extends Fragment {

    CaptchaPresenter presenter;
}
