/*
 * A mutable row object with public fields, getters for stage and placeId, and a Builder that fills
 * one instance and returns it from build(). The builder never sets id, so a built row has a null
 * id; nothing here checks stage for null or placeId for range.
 */
package ru.rambler.popcorn.sdk.data.storage;

/**
 * One row of favorite_place_item: a favourite place id, kept per stage domain.
 */
public class FavoritePlace {

    public Integer id;
    public String stage;
    public int placeId;

    public FavoritePlace() {
    }

    public String getStage() {
        return stage;
    }

    public int getPlaceId() {
        return placeId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final FavoritePlace place = new FavoritePlace();

        public Builder setStage(String stage) {
            place.stage = stage;
            return this;
        }

        public Builder setPlaceId(int placeId) {
            place.placeId = placeId;
            return this;
        }

        public FavoritePlace build() {
            return place;
        }
    }
}
