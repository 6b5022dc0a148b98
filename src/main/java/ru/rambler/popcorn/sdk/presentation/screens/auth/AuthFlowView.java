/*
 * Screen contract driven by AuthFlowPresenter: loading state, success, conflict choice,
 * registration, code entry and two error screens.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import java.util.List;

import ru.rambler.kassa.ui.base.ResourceProvider;

public interface AuthFlowView extends ResourceProvider {

    /**
     * Receives both lists whenever either one has more than one entry.
     */
    void showConflicts(List<String> permissions, List<String> groups);

    void setLoading(boolean loading);

    void showSuccess();

    void showRegistration();

    void showCodeEntry();

    void showNetworkError();

    void showGenericError();
}
