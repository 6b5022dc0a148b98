package ru.rambler.kassa.sdk.auth;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.auth.model.AuthCredentials;
import ru.rambler.kassa.sdk.ui.SessionController;

/**
 * Opens the sign-in screen in place of the screen that asks for it; back returns to that screen.
 */
public final class AuthNavigator {

    private AuthNavigator() {
    }

    /**
     * Without credentials, the signed-in user is taken to the tickets.
     */
    public static void openLogin(AuthCredentials credentials, Fragment from) {
        Fragment login = SessionController.defaultAuthScreen();
        SessionController.putUserArgument(login,
                credentials != null ? credentials : new AuthCredentials(AuthCredentials.Destination.TICKETS));
        from.getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.container, login)
                .addToBackStack(null)
                .commit();
    }
}
