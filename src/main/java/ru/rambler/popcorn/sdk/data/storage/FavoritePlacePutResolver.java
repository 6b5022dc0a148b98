package ru.rambler.popcorn.sdk.data.storage;

import android.content.ContentValues;

/**
 * Row targeting and column mapping for writing a FavoritePlace to favorite_place_item.
 */
public class FavoritePlacePutResolver extends com.g.a.d.b.c.a_2<FavoritePlace> {
    @Override
    public com.g.a.d.c.e_2 b(FavoritePlace object) {
        return com.g.a.d.c.e_2
                .e()
                .a("favorite_place_item")
                .a("_id = ?")
                .a(object.id)
                .a();
    }

    @Override
    public ContentValues c(FavoritePlace object) {
        // The capacity of 3 matches the three columns put below.
        ContentValues values = new ContentValues(3);

        values.put("_id", object.id);
        values.put("stage", object.stage);
        values.put("place_id", object.placeId);

        return values;
    }

    @Override
    public com.g.a.d.c.b_2 a(FavoritePlace object) {
        return com.g.a.d.c.b_2
                .d()
                .a("favorite_place_item")
                .a();
    }
}
