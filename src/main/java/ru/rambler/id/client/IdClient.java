package ru.rambler.id.client;

import androidx.fragment.app.Fragment;

import ru.rambler.id.client.model.external.SocialNetwork;

/**
 * Starts a sign-in through a social network; the result comes back to the fragment's
 * onActivityResult.
 */
public interface IdClient {

    void login(Fragment fragment, SocialNetwork socialNetwork);
}
