/*
 * StorIO delete mapping for FavoritePlace: it builds a DeleteQuery on favorite_place_item that
 * removes one row by its local _id.
 */
package ru.rambler.popcorn.sdk.data.storage;

public class FavoritePlaceDeleteResolver extends com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver<FavoritePlace> {
    @Override
    public com.pushtorefresh.storio.sqlite.queries.DeleteQuery mapToDeleteQuery(FavoritePlace favoritePlace) {
        // Matches the local _id, not place_id, so the object must have been read from the table or
        // have its id set before it is deleted.
        return com.pushtorefresh.storio.sqlite.queries.DeleteQuery
                .builder()
                .table("favorite_place_item")
                .where("_id = ?")
                .whereArgs(favoritePlace.id)
                .build();
    }
}
