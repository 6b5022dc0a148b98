package ru.rambler.kinoteatr_auth.model;

import java.io.Serializable;

/**
 * A sign-in through a social network: the network and the page that starts it.
 */
public final class SocialNetworkAuth implements Serializable {
    private final String network;
    private final String url;

    public SocialNetworkAuth(String network, String url) {
        this.network = network;
        this.url = url;
    }

    public final String getNetwork() {
        return this.network;
    }

    public final String getUrl() {
        return this.url;
    }
}
