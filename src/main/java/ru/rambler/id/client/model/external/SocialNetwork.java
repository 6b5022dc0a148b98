package ru.rambler.id.client.model.external;

/**
 * Social networks the ID service signs in through; each carries its OAuth provider id.
 * The standalone ones sign in through the network's own SDK.
 */
public enum SocialNetwork {
    FACEBOOK("facebook"),
    FACEBOOK_STANDALONE("facebook"),
    GOOGLE("google"),
    GOSUSLUGI("pgumosru"),
    INSTAGRAM("instagram"),
    LIVEJOURNAL("livejournal"),
    MAILRU("mailru"),
    ODNOKLASSNIKI("odnoklassniki"),
    SBERBANK("sberbank"),
    TWITTER("twitter"),
    VKONTAKTE("vkontakte"),
    VKONTAKTE_STANDALONE("vkontakte"),
    VKONTAKTE_RID_STANDALONE("vkontakte");

    private final String provider;

    SocialNetwork(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
