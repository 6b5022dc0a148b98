package ru.rambler.popcorn.sdk.data.model.banner;

/**
 * The banner of the featured screen: the page it opens and its picture.
 */
public class Banner {

    private final String url;
    private final String imageUrl;

    public Banner(String url, String imageUrl) {
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
