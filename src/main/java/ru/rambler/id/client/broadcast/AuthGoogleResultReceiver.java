package ru.rambler.id.client.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.rambler.id.api.AuthEventBus;

/**
 * Gets the redirect of a Google sign-in (action ru.rambler.id.broadcast.code, the redirect as data)
 * or its cancellation, and hands it to AuthEventBus.
 */
public class AuthGoogleResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AuthEventBus.getInstance().post(intent);
    }
}
