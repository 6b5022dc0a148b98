/*
 * Common contract for screens: progress, error display, data presence and context.
 */
package ru.rambler.kassa.sdk.view;

import android.content.Context;

public interface BaseView {

    void showLoading();
    boolean hasData();
    void showError(Throwable error);

    Context getContext();
}
