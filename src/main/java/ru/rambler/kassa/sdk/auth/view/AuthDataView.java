package ru.rambler.kassa.sdk.auth.view;

import ru.rambler.kassa.sdk.auth.model.AuthCredentials;
import ru.rambler.kassa.sdk.view.DataView;

/**
 * A sign-in step: shows what the step loaded for the credentials the user entered.
 */
public interface AuthDataView<T> extends DataView<T> {

    AuthCredentials getCredentials();
}
