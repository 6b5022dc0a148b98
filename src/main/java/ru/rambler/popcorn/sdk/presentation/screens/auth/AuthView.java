/*
 * Callback through which AuthPresenter reports a finished login.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import ru.rambler.kassa.ui.base.ResourceProvider;

public interface AuthView extends ResourceProvider {

    void onAuthComplete();
}
