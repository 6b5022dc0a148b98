/*
 * StorIO put mapping for FavoritePlace on favorite_place_item. It gives the update query keyed on
 * _id, the three column values, and the insert query used when the update changes no row.
 */
package ru.rambler.popcorn.sdk.data.storage;

import android.content.ContentValues;

public class FavoritePlacePutResolver extends com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver<FavoritePlace> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.UpdateQuery mapToUpdateQuery(FavoritePlace object) {
        // Matching is on _id alone, so storing the same place_id under a new id adds a second row
        // rather than updating the first.
        return com.pushtorefresh.storio.sqlite.queries.UpdateQuery
                .builder()
                .table("favorite_place_item")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

    @Override
    public ContentValues mapToContentValues(FavoritePlace object) {
        // Capacity 3 matches the three columns; keep it in step with FavoritePlaceGetResolver when
        // columns change.
        ContentValues values = new ContentValues(3);

        values.put("_id", object.id);
        values.put("stage", object.stage);
        values.put("place_id", object.placeId);

        return values;
    }

    @Override
    public com.pushtorefresh.storio.sqlite.queries.InsertQuery mapToInsertQuery(FavoritePlace object) {
        return com.pushtorefresh.storio.sqlite.queries.InsertQuery
                .builder()
                .table("favorite_place_item")
                .build();
    }
}
