package ru.rambler.popcorn.sdk.data.dto.banner;

import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * The main banner as the back end sends it: the page it opens and its picture.
 */
public class Banner extends ApiResponse2 {

    @SerializedName("url")
    private String url;
    @SerializedName("image_url")
    private String imageUrl;

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
