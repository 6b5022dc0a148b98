package ru.rambler.popcorn.sdk.data.storage;

/**
 * Deletes the favorite_place_item row whose _id equals the place's id.
 */
public class FavoritePlaceDeleteResolver extends com.g.a.d.b.a.a_2<FavoritePlace> {
    @Override
    public com.g.a.d.c.a_2 a(FavoritePlace favoritePlace) {
        return com.g.a.d.c.a_2
                .e()
                .a("favorite_place_item")
                .a("_id = ?")
                .a(favoritePlace.id)
                .a();
    }
}
