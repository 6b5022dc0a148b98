/*
 * Contract the invite presenter drives: a loaded code, or a failure.
 */
package ru.rambler.popcorn.sdk.presentation.screens.invite;

import ru.rambler.kassa.ui.base.ResourceProvider;

public interface InviteView extends ResourceProvider {

    void showCode(String code);

    void showError(Throwable throwable);
}
