/*
 * Contract for a screen that switches among content, loading, empty and error displays;
 * NetworkAwarePresenter calls hideError and showNetworkSettings through it.
 */
package ru.rambler.kassa.ui.base;

import androidx.annotation.StringRes;

public interface StateView extends ResourceProvider {

    void showContent();

    void hideError();

    void showLoading();

    void showNetworkSettings();

    void showError(final Throwable throwable);

    void showEmptyMessage(@StringRes int emptyString);

    void showEmpty();

    /**
     * Keeps content visible while showing the error.
     */
    void showErrorWithContent(final Throwable throwable);

    void showRetryableError(final Throwable throwable);

}
