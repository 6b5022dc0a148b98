/*
 * Turns one favorite_place_item cursor row into a new FavoritePlace with its _id, stage and
 * place_id.
 */
package ru.rambler.popcorn.sdk.data.storage;

import android.database.Cursor;

public class FavoritePlaceGetResolver extends com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver<FavoritePlace> {
    @Override
    public FavoritePlace mapFromCursor(Cursor cursor) {
        FavoritePlace typeMapped = new FavoritePlace();

        // A NULL _id leaves id at its default value, so objects built from id-less rows can still
        // be mapped.
        if (!cursor.isNull(cursor.getColumnIndex("_id"))) {
            typeMapped.id = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        typeMapped.stage = cursor.getString(cursor.getColumnIndex("stage"));
        typeMapped.placeId = cursor.getInt(cursor.getColumnIndex("place_id"));

        return typeMapped;
    }
}
