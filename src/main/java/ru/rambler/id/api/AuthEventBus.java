package ru.rambler.id.api;

import android.content.Intent;

import java.util.Observable;

/**
 * Carries the Google sign-in redirect from AuthGoogleResultReceiver to the activity waiting for it.
 */
public class AuthEventBus extends Observable {

    private static final AuthEventBus INSTANCE = new AuthEventBus();

    public static AuthEventBus getInstance() {
        return INSTANCE;
    }

    public void post(Intent intent) {
        setChanged();
        notifyObservers(intent);
    }
}
